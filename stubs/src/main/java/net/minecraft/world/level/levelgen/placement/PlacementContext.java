// Plain stand-in for Minecraft 1.20.1 (see README): where placement modifiers run.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class PlacementContext {
    private final WorldGenLevel level;

    /**
     * Minecraft's constructor also takes the chunk generator and the placed feature.
     */
    public PlacementContext(WorldGenLevel level) {
        this.level = level;
    }

    public int m_191824_(Heightmap.Types type, int x, int z) {
        return level.m_6924_(type, x, z);
    }

    public BlockState m_191828_(BlockPos pos) {
        return level.m_8055_(pos);
    }

    public int m_191830_() {
        return level.m_141937_();
    }
}
