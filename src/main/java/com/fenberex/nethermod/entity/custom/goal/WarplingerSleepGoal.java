/*
 * A goal that, at most once every ROLL_INTERVAL game ticks, rolls a 1-in-4 chance to sleep in
 * place. The roll needs no pending donation, the mob on ground and out of water, and neither
 * riding nor ridden. While running it counts elapsed ticks, stops navigation each tick and steps
 * setSleepPhase through 1, 2 and 3. It ends after TOTAL_TICKS or once isDonationPending is true,
 * and m_8041_ resets the phase to 0 and schedules the next roll.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warplinger;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * 随机小睡：每隔 ROLL_INTERVAL tick 判定一次，满足条件时以 1/4 概率就地入睡。
 * <p>
 * 睡眠分三个阶段：躺下（1）→ 熟睡（2）→ 醒来（3），结束后恢复为 0；
 * 期间停止寻路。已捐赠过的 Warplinger 不会入睡，入睡中捐赠则立即结束。
 */
public class WarplingerSleepGoal extends Goal {

    /** 入睡判定间隔（按游戏时间计）。 */
    private static final int ROLL_INTERVAL = 600;
    private static final int LIE_DOWN_TICKS = 72;
    private static final int SLEEP_TICKS = 200;
    private static final int WAKE_UP_TICKS = 88;
    /**
     * 72+200+88 = 360 ticks for a full sleep.
     */
    private static final int TOTAL_TICKS = LIE_DOWN_TICKS + SLEEP_TICKS + WAKE_UP_TICKS;

    private final Warplinger warplinger;
    /**
     * -1 means no roll is scheduled yet; the first check only schedules, so a new goal cannot
     * start sleep before ROLL_INTERVAL ticks pass.
     */
    private long nextRollTime = -1L;
    private int elapsed;

    public WarplingerSleepGoal(Warplinger warplinger) {
        this.warplinger = warplinger;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (warplinger.isDonationPending()) return false;
        long gameTime = warplinger.m_9236_().m_46467_();
        if (nextRollTime < 0L) {
            nextRollTime = gameTime + ROLL_INTERVAL;
            return false;
        }
        if (gameTime < nextRollTime) return false;
        // The next roll is scheduled before the body checks, so failing those checks still costs a
        // full interval.
        nextRollTime = gameTime + ROLL_INTERVAL;

        // 只在着地、不在水中、未骑乘也未被骑乘时就地躺下
        if (!warplinger.m_20096_()
                || warplinger.m_20069_()
                || warplinger.m_20159_()
                || warplinger.m_20160_()) return false;
        // 1/4 概率入睡
        return warplinger.m_217043_().m_188503_(4) == 0;
    }

    @Override
    public void m_8056_() {
        elapsed = 0;
        warplinger.m_21573_().m_26573_();
        // Phase 1 is set at once so it is in place before the first m_8037_ tick.
        warplinger.setSleepPhase(1);
    }

    @Override
    public boolean m_8045_() {
        return elapsed < TOTAL_TICKS && !warplinger.isDonationPending();
    }

    @Override
    public void m_8037_() {
        elapsed++;
        // 睡眠期间保持不动
        warplinger.m_21573_().m_26573_();
        // 阶段切换：躺下 → 熟睡 → 醒来
        int phase;
        // elapsed 1–72 gives phase 1, 73–272 phase 2 and 273–360 phase 3; m_8045_ stops once
        // elapsed reaches 360.
        if (elapsed <= LIE_DOWN_TICKS) {
            phase = 1;
        } else if (elapsed <= TOTAL_TICKS - WAKE_UP_TICKS) {
            phase = 2;
        } else {
            phase = 3;
        }
        // Since phase 1 is already set in m_8056_, setSleepPhase runs here only at the two
        // transitions, ticks 73 and 273.
        if (warplinger.getSleepPhase() != phase) {
            warplinger.setSleepPhase(phase);
        }
    }

    @Override
    public void m_8041_() {
        warplinger.setSleepPhase(0);
        // 结束后从当前游戏时间重新计算下次判定时间
        nextRollTime = warplinger.m_9236_().m_46467_() + ROLL_INTERVAL;
    }
}
