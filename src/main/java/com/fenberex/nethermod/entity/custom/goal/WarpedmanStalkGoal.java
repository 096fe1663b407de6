/*
 * A goal that, while the Warpedman is not angry, locks onto the nearest player within RANGE that
 * passes isValid and turns toward it every tick. For the first BUILDUP_TICKS ticks it holds still,
 * then it moves toward the player at STALK_SPEED. It keeps running only while isValid holds, whose
 * distance limit drops to RANGE_CROUCH when the player's m_6047_ is true.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.entity.custom.Warpedman;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class WarpedmanStalkGoal extends Goal {

    private static final double RANGE = 8.0D;
    private static final double RANGE_CROUCH = 6.5D;
    private static final int BUILDUP_TICKS = 40;
    private static final double STALK_SPEED = 0.65D;

    private final Warpedman warpedman;
    private Player target;
    private int buildup;

    public WarpedmanStalkGoal(Warpedman warpedman) {
        this.warpedman = warpedman;
        this.m_7021_(EnumSet.of(Flag.LOOK, Flag.MOVE));
    }

    private static double outerRange(Player player) {
        return player.m_6047_() ? RANGE_CROUCH : RANGE;
    }

    /**
     * Accepts null so m_8036_ can pass a missing nearest player; also rejects players with the
     * WARP_SHIELD effect and requires m_142582_ from the Warpedman.
     */
    private boolean isValid(Player player) {
        return player != null
                && player.m_6084_()
                && !player.m_7500_()
                && !player.m_5833_()
                && !player.m_21023_(CustomEffect.WARP_SHIELD.get())
                && warpedman.m_20270_(player) <= outerRange(player)
                && warpedman.m_142582_(player);
    }

    @Override
    public boolean m_8036_() {
        if (warpedman.isAngry()) {
            return false;
        }
        // The search is given RANGE even when the player's limit is RANGE_CROUCH, so such a player
        // between 6.5 and 8 blocks is found but refused by isValid.
        Player nearest = warpedman.m_9236_().m_45930_(warpedman, RANGE);
        if (!isValid(nearest)) {
            return false;
        }
        this.target = nearest;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !warpedman.isAngry() && isValid(target);
    }

    @Override
    public void m_8056_() {
        // buildup restarts on every start, so each new stalk waits the full BUILDUP_TICKS.
        buildup = 0;
    }

    @Override
    public void m_8041_() {
        target = null;
        buildup = 0;
        warpedman.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        warpedman.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // Tick 40 is the first to move: buildup reaches 40 there, so ticks 1 to 39 call m_26573_
        // and hold still.
        buildup++;
        if (buildup >= BUILDUP_TICKS) {
            warpedman.m_21573_().m_5624_(target, STALK_SPEED);
        } else {
            warpedman.m_21573_().m_26573_();
        }
    }
}
