/*
 * A goal that starts when a 1-in-START_CHANCE roll hits and DefaultRandomPos finds a spot within
 * RADIUS horizontally and 3 vertically. It then asks navigation to move there at SPEED and keeps
 * running until m_26571_ returns true; m_8041_ stops navigation and drops the target.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warplinger;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/**
 * 空闲时以一定概率随机移动到附近的一个位置，到达（导航结束）后停止。
 * 目标点由 {@link DefaultRandomPos} 在附近随机选取，选不到则本次不启动。
 */
public class WarplingerIdleGoal extends Goal {

    /** 每次判定的启动概率为 1/20。 */
    private static final int START_CHANCE = 20;
    /** 目标点的水平采样半径。 */
    private static final int RADIUS = 7;
    private static final double SPEED = 1.0D;

    private final Warplinger mob;
    private Vec3 target;

    public WarplingerIdleGoal(Warplinger mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188503_(START_CHANCE) != 0) {
            return false;
        }
        target = DefaultRandomPos.m_148403_(mob, RADIUS, 3);
        // A null result ends the attempt here, so m_8056_ never sees a null target.
        return target != null;
    }

    @Override
    public boolean m_8045_() {
        // Completion is judged by navigation alone; the stored target is not checked again.
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, SPEED);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
        target = null;
    }
}
