// Plain stand-in for Minecraft 1.20.1 (see README): column heights.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING(2), MOTION_BLOCKING_NO_LEAVES(3);

        // 2: blocks with collision or fluids; 3: as 2 without leaves.
        private final int kind;

        Types(int kind) {
            this.kind = kind;
        }

        /** Whether the block at pos tops the column for this heightmap. */
        public boolean isOpaque(LevelReader level, BlockPos pos) {
            BlockState state = level.m_8055_(pos);
            boolean motion = !state.m_60812_(level, pos).m_83281_();
            return (motion || !state.m_60819_().m_76178_()) && (kind == 2 || !state.m_204336_(BlockTags.f_13035_));
        }

        /** One above the highest block of column x, z that tops it, or the level's minimum height. */
        public int height(LevelReader level, int x, int z) {
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            for (int y = level.m_151558_() - 1; y >= level.m_141937_(); y--) {
                if (isOpaque(level, pos.m_122178_(x, y, z))) {
                    return y + 1;
                }
            }
            return level.m_141937_();
        }
    }
}
