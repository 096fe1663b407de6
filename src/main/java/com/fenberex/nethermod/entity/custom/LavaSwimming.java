/*
 * Computes one tick of velocity for a mob in lava and writes it with m_20334_. Vertical speed
 * comes from how deep the mob sits in lava. Horizontal speed is replaced only while f_20902_ is
 * positive, and in that case touching a wall with clear space ahead and above swaps the vertical
 * speed for a fixed jump.
 */
package com.fenberex.nethermod.entity.custom;

import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 岩浆中的游动：朝面向方向慢速水平移动，按浸没深度上下浮动，
 * 撞墙且前上方有空位时起跳跳出岩浆。
 */
public final class LavaSwimming {

    private static final double LAVA_SWIM_SPEED = 0.075;
    private static final double VANILLA_LAVA_ACCELERATION = 0.02;
    private static final double LAVA_FLOAT_DEPTH = 0.4;
    private static final double LAVA_FLOAT_STRENGTH = 0.5;
    private static final double LAVA_MAX_RISE = 0.1;
    private static final double LAVA_MAX_SINK = -0.05;
    private static final double LAVA_EXIT_JUMP = 0.6;
    private static final double LAVA_EXIT_MAX_RISE = 0.8;
    private static final double LAVA_EXIT_REACH = 0.4;
    private static final double LAVA_EXIT_CLEARANCE = 0.05;

    private LavaSwimming() {
    }

    /**
     * Sets a lava swimmer's movement for this tick.
     */
    public static void swim(Mob mob) {
        Vec3 move = mob.m_20184_();
        double x = move.f_82479_;
        double z = move.f_82481_;

        double depth = mob.m_204036_(FluidTags.f_13132_) - LAVA_FLOAT_DEPTH;
        // Depths above 0.4 push up and depths below it pull down, bounded by the sink and rise
        // constants: depth 0.6 gives (0.6 − 0.4) × 0.5 = 0.1, which is the rise cap, while depth
        // 0.2 gives −0.1, which is clamped to −0.05.
        double y = Mth.m_14008_(depth * LAVA_FLOAT_STRENGTH, LAVA_MAX_SINK, LAVA_MAX_RISE);

        if (mob.f_20902_ > 0.0F) {
            float yaw = mob.m_146908_() * ((float) Math.PI / 180.0F);
            double fx = -Mth.m_14031_(yaw);
            double fz = Mth.m_14089_(yaw);
            // With f_20902_ at 1 or more the speed is 0.075 − 0.02 = 0.055; smaller positive
            // values subtract less.
            double speed = LAVA_SWIM_SPEED - VANILLA_LAVA_ACCELERATION * Math.min(mob.f_20902_, 1.0F);
            x = fx * speed;
            z = fz * speed;

            double blockTopY = mob.m_20183_().m_123342_() + 1.0;
            double rise = blockTopY - mob.m_20186_();
            // rise is the gap from the mob's y to the top of its block, and the exit jump is tried
            // only when that gap is 0.8 or less.
            if (mob.f_19862_ && rise <= LAVA_EXIT_MAX_RISE) {
                AABB target = mob.m_20191_().m_82386_(
                        fx * LAVA_EXIT_REACH,
                        rise + LAVA_EXIT_CLEARANCE,
                        fz * LAVA_EXIT_REACH);
                if (mob.m_9236_().m_45756_(mob, target)) {
                    y = LAVA_EXIT_JUMP;
                }
            }
        }

        mob.m_20334_(x, y, z);
    }
}
