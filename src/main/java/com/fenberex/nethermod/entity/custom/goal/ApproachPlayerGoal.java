/*
 * Periodically sends a Warplinger to a nearby player, then has it stand facing that player for a
 * few seconds. m_8036_ allows an attempt only on a game-time schedule of INTERVAL_TICKS (1200
 * ticks, one minute at 20 per second) and a 50% roll. It stores the chosen player in targetPlayer,
 * which m_8056_ and m_8037_ then rely on. lookTicks stays -1 while walking and counts up from 0
 * once close, so m_8045_ returns false after LOOK_TICKS. m_8041_ clears the player and restarts
 * the schedule.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warplinger;
import com.fenberex.nethermod.sound.CustomSounds;

import java.util.EnumSet;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class ApproachPlayerGoal extends Goal {

    private static final int INTERVAL_TICKS = 20 * 60;
    private static final double SEARCH_RANGE = 16.0;
    private static final double SPEED = 1.0;
    private static final float STOP_DISTANCE = 2.0f;
    private static final int LOOK_TICKS = 20 * 3;

    private final Warplinger warplinger;
    private long nextTriggerTime = -1;
    private Player targetPlayer;
    private int lookTicks = -1;

    public ApproachPlayerGoal(Warplinger warplinger) {
        this.warplinger = warplinger;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        long gameTime = warplinger.m_9236_().m_46467_();
        // The first check after creation only arms the timer, so no approach can happen for a full
        // interval.
        if (nextTriggerTime < 0) {
            nextTriggerTime = gameTime + INTERVAL_TICKS;
            return false;
        }
        if (gameTime < nextTriggerTime) return false;
        nextTriggerTime = gameTime + INTERVAL_TICKS;
        // The timer is rescheduled before the coin flip and the search, so a failed roll or no
        // player within SEARCH_RANGE still waits another full interval.
        if (warplinger.m_217043_().m_188503_(2) != 0) return false;
        targetPlayer = warplinger.m_9236_().m_45930_(warplinger, SEARCH_RANGE);
        return targetPlayer != null;
    }

    @Override
    public void m_8056_() {
        lookTicks = -1;
        warplinger.m_21573_().m_5624_(targetPlayer, SPEED);
    }

    @Override
    public boolean m_8045_() {
        if (targetPlayer == null || !targetPlayer.m_6084_()) return false;
        if (lookTicks >= 0) return lookTicks < LOOK_TICKS;
        return true;
    }

    @Override
    public void m_8037_() {
        warplinger.m_21563_().m_24960_(targetPlayer, 30f, 30f);

        if (lookTicks < 0) {
            // Distances are compared squared: STOP_DISTANCE 2.0 gives a threshold of 4.0.
            if (warplinger.m_20280_(targetPlayer) <= STOP_DISTANCE * STOP_DISTANCE) {
                lookTicks = 0;
                warplinger.m_21573_().m_26573_();
                if (!warplinger.m_9236_().f_46443_) {
                    warplinger.m_9236_().m_6263_(null, warplinger.m_20185_(), warplinger.m_20186_(), warplinger.m_20189_(), CustomSounds.WARPLING_FRIENDLY_SOUND.get(), SoundSource.NEUTRAL, 0.1f, 1.0f);
                }
            } else if (warplinger.m_21573_().m_26571_()) {
                warplinger.m_21573_().m_5624_(targetPlayer, SPEED);
            }
        } else {
            warplinger.m_21573_().m_26573_();
            lookTicks++;
        }
    }

    @Override
    public void m_8041_() {
        nextTriggerTime = warplinger.m_9236_().m_46467_() + INTERVAL_TICKS;
        targetPlayer = null;
        lookTicks = -1;
    }
}
