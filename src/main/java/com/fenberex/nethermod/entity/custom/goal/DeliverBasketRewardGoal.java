/*
 * Walks a BasketOwner mob to its claimed gift basket, runs a fixed look-then-jump sequence beside
 * it, then deposits the basket's pending reward. m_8036_ caches the claimed position in basketPos.
 * Both m_8036_ and m_8045_ hold only while the block entity there is a GiftBasketBlockEntity with
 * a pending reward owned by this mob's m_20148_ value. arrivalTicks is -1 while walking and counts
 * ticks after arrival.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.block.entity.GiftBasketBlockEntity;
import com.fenberex.nethermod.entity.custom.BasketOwner;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Once the mob's claimed basket holds a pending reward and is owned by it, this walks
 * the mob to the basket, has it look at the basket and jump for a while, then deposits
 * the reward.
 */
public class DeliverBasketRewardGoal<E extends Mob & BasketOwner> extends Goal {
    private static final double SPEED = 1.0D;
    private static final double ARRIVE_DIST_SQR = 4.0D; // 2 blocks
    private static final int LOOK_BASKET_TICKS = 20;     // stare at the basket first
    private static final int JUMP_TICKS = 40;            // ~2s of repeated jumps
    /**
     * 60 ticks in all: arrivalTicks 0 to 19 only look at the basket, and 20 to 59 also jump.
     */
    private static final int RITUAL_TICKS = LOOK_BASKET_TICKS + JUMP_TICKS;
    private static final double PLAYER_LOOK_RANGE = 2.0D;

    private final E mob;
    private BlockPos basketPos;
    private int arrivalTicks = -1;

    public DeliverBasketRewardGoal(E mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    /**
     * Returns null for a null position or for any block entity that is not a gift basket, so
     * callers need no type check.
     */
    private GiftBasketBlockEntity basketAt(BlockPos pos) {
        if (pos == null) return null;
        return mob.m_9236_().m_7702_(pos) instanceof GiftBasketBlockEntity be ? be : null;
    }

    private boolean readyToDeliver(BlockPos pos) {
        GiftBasketBlockEntity be = basketAt(pos);
        return be != null && be.isRewardPending() && be.isOwnedBy(mob.m_20148_());
    }

    @Override
    public boolean m_8036_() {
        basketPos = mob.getClaimedBasketPos();
        return readyToDeliver(basketPos);
    }

    @Override
    public boolean m_8045_() {
        return readyToDeliver(basketPos);
    }

    @Override
    public void m_8056_() {
        arrivalTicks = -1;
        mob.m_21573_().m_26519_(
                basketPos.m_123341_() + 0.5D, basketPos.m_123342_(), basketPos.m_123343_() + 0.5D, SPEED);
    }

    @Override
    public void m_8037_() {
        double cx = basketPos.m_123341_() + 0.5D;
        // cy aims the gaze at the block's vertical centre, while move targets use the block's base
        // y.
        double cy = basketPos.m_123342_() + 0.5D;
        double cz = basketPos.m_123343_() + 0.5D;

        if (arrivalTicks < 0) {
            // Still walking toward the basket; keep eyes on it to show intent.
            mob.m_21563_().m_24946_(cx, cy, cz);
            // ARRIVE_DIST_SQR 4.0 means within 2 blocks of the basket centre; setting arrivalTicks
            // to 0 sends later ticks into the ritual branch.
            if (mob.m_20275_(cx, cy, cz) <= ARRIVE_DIST_SQR) {
                arrivalTicks = 0;
                mob.m_21573_().m_26573_();
            } else if (mob.m_21573_().m_26571_()) {
                mob.m_21573_().m_26519_(cx, basketPos.m_123342_(), cz, SPEED);
            }
            return;
        }

        mob.m_21573_().m_26573_();
        if (arrivalTicks < LOOK_BASKET_TICKS) {
            mob.m_21563_().m_24946_(cx, cy, cz);
        } else {
            // After the look phase, a player within PLAYER_LOOK_RANGE draws the gaze in place of
            // the basket.
            Player nearby = mob.m_9236_().m_45930_(mob, PLAYER_LOOK_RANGE);
            if (nearby != null) {
                mob.m_21563_().m_24960_(nearby, 30.0F, 30.0F);
            } else {
                mob.m_21563_().m_24946_(cx, cy, cz);
            }
            if (mob.m_20096_()) {
                mob.m_21569_().m_24901_();
            }
        }

        arrivalTicks++;
        // The deposit happens once arrivalTicks reaches RITUAL_TICKS, 60 ticks after arrival,
        // using a freshly fetched block entity rather than a cached one.
        if (arrivalTicks >= RITUAL_TICKS) {
            GiftBasketBlockEntity be = basketAt(basketPos);
            if (be != null) {
                be.depositReward();
            }
        }
    }

    @Override
    public void m_8041_() {
        basketPos = null;
        arrivalTicks = -1;
        mob.m_21573_().m_26573_();
    }
}
