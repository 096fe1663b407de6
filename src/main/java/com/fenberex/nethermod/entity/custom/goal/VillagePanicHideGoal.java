/*
 * A goal that runs while isPanicking reports true for the mob's level, heading toward a fixed hide
 * spot given at construction and looking at it every tick. m_8056_ seeds the last-position fields
 * and requests the first path. Within 2 blocks of the spot, m_8037_ stops. Otherwise it reissues
 * the path every REPATH_INTERVAL ticks, whenever m_26571_ returns true, or after STUCK_LIMIT
 * near-still ticks, when it also calls m_24901_ if m_20096_ is true.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.VillagePanicky;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * 恐慌逃生：恐慌期间逃向构造时给定的躲藏点，导航由原版寻路接管。
 * <p>
 * 带卡住检测：寻路中连续多 tick 几乎没有位移时视为被挡住，
 * 立即重发寻路，并在着地时起跳脱困。
 */
public class VillagePanicHideGoal<T extends PathfinderMob & VillagePanicky> extends Goal {

    private static final double ARRIVE_DIST_SQR = 4.0D;
    /** 正常状态下多久重发一次躲藏点寻路。 */
    private static final int REPATH_INTERVAL = 30;
    /** 寻路中连续这么多 tick 几乎不动 → 视为寻路卡住，触发脱困。 */
    private static final int STUCK_LIMIT = 25;

    private final T mob;
    private final double hx;
    private final double hy;
    private final double hz;
    private final double speed;
    /**
     * Countdown to the next forced path request; it is 0 right after m_8056_, so the first m_8037_
     * tick already reissues the path.
     */
    private int repathTimer;
    /**
     * Consecutive ticks with horizontal movement below 0.01; reset on arrival, on any real
     * movement and after each unstick.
     */
    private int stuckTicks;
    /**
     * Position from the previous tick, compared in x and z only, so rising or falling in place
     * still counts as not moving.
     */
    private double lastX;
    private double lastZ;

    public VillagePanicHideGoal(T mob, Vec3 hideSpot, double speed) {
        this.mob = mob;
        this.hx = hideSpot.f_82479_;
        this.hy = hideSpot.f_82480_;
        this.hz = hideSpot.f_82481_;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return mob.isPanicking(mob.m_9236_());
    }

    @Override
    public boolean m_8045_() {
        return mob.isPanicking(mob.m_9236_());
    }

    @Override
    public void m_8056_() {
        repathTimer = 0;
        stuckTicks = 0;
        lastX = mob.m_20185_();
        lastZ = mob.m_20189_();
        mob.m_21573_().m_26519_(hx, hy, hz, speed);
    }

    @Override
    public void m_8037_() {
        mob.m_21563_().m_24946_(hx, hy, hz);

        // 已到躲藏点 → 停下
        if (mob.m_20275_(hx, hy, hz) <= ARRIVE_DIST_SQR) {
            mob.m_21573_().m_26573_();
            stuckTicks = 0;
            return;
        }

        if (repathTimer > 0) {
            repathTimer--;
        }

        // 脱困：寻路中几乎不动（被挡住）→ 起跳；或者 repath 间隔到了 / 寻路已结束 → 重发寻路
        double moved = Math.abs(mob.m_20185_() - lastX) + Math.abs(mob.m_20189_() - lastZ);
        lastX = mob.m_20185_();
        lastZ = mob.m_20189_();
        if (moved < 0.01D) {
            stuckTicks++;
        } else {
            stuckTicks = 0;
        }
        // With STUCK_LIMIT 25, the 25th straight near-still tick triggers the unstick branch.
        boolean stuck = stuckTicks >= STUCK_LIMIT;
        if (stuck || repathTimer <= 0 || mob.m_21573_().m_26571_()) {
            mob.m_21573_().m_26519_(hx, hy, hz, speed);
            repathTimer = REPATH_INTERVAL;
            if (stuck) {
                if (mob.m_20096_()) {
                    mob.m_21569_().m_24901_();
                }
                stuckTicks = 0;
            }
        }
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }
}
