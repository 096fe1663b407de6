// Plain stand-in for Minecraft 1.20.1 (see README): random positions on land.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    /** A random wander position on the ground and out of any fluid. */
    @Nullable
    public static Vec3 m_148488_(PathfinderMob mob, int horizontal, int vertical) {
        return DefaultRandomPos.pick(mob, horizontal, vertical, null, true);
    }
}
