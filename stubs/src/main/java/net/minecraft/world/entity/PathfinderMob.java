// Plain stand-in for Minecraft 1.20.1 (see README): a mob that walks paths.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** How much the mob likes to walk to this spot; random wandering picks the best of its tries. */
    public float m_5610_(BlockPos pos, LevelReader level) {
        return 0.0F;
    }
}
