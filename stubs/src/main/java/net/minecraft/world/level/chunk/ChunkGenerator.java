// Plain stand-in for Minecraft 1.20.1 (see README): a level's chunk generator; the stand-in generates no terrain and reads columns from the level's blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    private final BlockGetter level;

    public ChunkGenerator(BlockGetter level) {
        this.level = level;
    }

    /** The blocks of column x, z over the accessor's build height, as the level holds them now. */
    public NoiseColumn m_214184_(int x, int z, LevelReader heightAccessor, RandomState randomState) {
        int minY = heightAccessor.m_141937_();
        BlockState[] states = new BlockState[heightAccessor.m_151558_() - minY];
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int i = 0; i < states.length; i++) {
            states[i] = level.m_8055_(pos.m_122178_(x, minY + i, z));
        }
        return new NoiseColumn(minY, states);
    }
}
