/*
 * A goal that walks the trader to its claimed gift basket, pauses there, and then restocks its
 * trades. It starts only when m_8036_ finds a basket that has a reward pending and is owned by
 * this trader, and at least one offer's m_45380_ returns true. m_8036_ stores basketPos, which
 * m_8056_ and m_8037_ dereference, so those run only after it. m_8045_ keeps the goal alive only
 * while basketReady holds. arriveTicks splits m_8037_ into an approach phase (negative) and a
 * pause-then-restock phase, and m_8041_ clears both fields.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.block.entity.GiftBasketBlockEntity;
import com.fenberex.nethermod.entity.custom.WarplingTrader;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.trading.MerchantOffer;

/**
 * 交易缺货且自己认领的礼物篮有待领取的礼物时，Trader 走到篮边，停顿片刻后消耗篮中礼物并刷新交易。
 * 靠近和停顿期间逐 tick 面向篮子。
 */
public class TraderRestockGoal extends Goal {

    private static final double SPEED = 0.8D;
    /** 到达判定：距篮子中心的平方距离（≈2 格）。 */
    private static final double ARRIVE_DIST_SQR = 4.0D;
    /** 走到篮边后再停顿的 tick 数。 */
    private static final int PAUSE_TICKS = 20;

    private final WarplingTrader trader;
    /**
     * Set only by m_8036_ and cleared by m_8041_; the other overrides assume it is non-null.
     */
    private BlockPos basketPos;
    /** 到达篮边后经过的 tick 数；<0 表示仍在靠近篮子。 */
    private int arriveTicks = -1;

    public TraderRestockGoal(WarplingTrader trader) {
        this.trader = trader;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Yields null for a null pos and for any block entity that is not a GiftBasketBlockEntity, so
     * callers need only one null check.
     */
    private GiftBasketBlockEntity basketAt(BlockPos pos) {
        if (pos == null) {
            return null;
        }
        return trader.m_9236_().m_7702_(pos) instanceof GiftBasketBlockEntity be ? be : null;
    }

    /**
     * True as soon as any offer's m_45380_ returns true; an empty offer list gives false, so the
     * goal does not start then.
     */
    private boolean outOfStock() {
        for (MerchantOffer offer : trader.m_6616_()) {
            if (offer.m_45380_()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The basket must exist, have a reward pending and be owned by this trader's m_20148_ value;
     * m_8045_ re-checks this, so a removed, reassigned or no-longer-pending basket ends the goal.
     */
    private boolean basketReady(BlockPos pos) {
        GiftBasketBlockEntity be = basketAt(pos);
        return be != null && be.isRewardPending() && be.isOwnedBy(trader.m_20148_());
    }

    @Override
    public boolean m_8036_() {
        // Re-read on every start check so a changed claim is picked up; the stock test runs only
        // after the basket test passes.
        basketPos = trader.getClaimedBasketPos();
        return basketReady(basketPos) && outOfStock();
    }

    @Override
    public boolean m_8045_() {
        return basketReady(basketPos);
    }

    @Override
    public void m_8056_() {
        arriveTicks = -1;
        this.trader.m_21573_().m_26519_(basketPos.m_123341_() + 0.5D, basketPos.m_123342_(), basketPos.m_123343_() + 0.5D, SPEED);
    }

    @Override
    public void m_8037_() {
        double cx = basketPos.m_123341_() + 0.5D;
        // Gaze targets the block centre (y + 0.5). The path target set in m_8056_ keeps the block's
        // base y.
        double cy = basketPos.m_123342_() + 0.5D;
        double cz = basketPos.m_123343_() + 0.5D;
        // 阶段一：还没靠近篮子 —— 寻路 + 全程面向篮子
        if (arriveTicks < 0) {
            this.trader.m_21563_().m_24946_(cx, cy, cz);
            // ARRIVE_DIST_SQR 4.0 means within 2 blocks of the gaze point; e.g. offsets 1.5, 1.2
            // and 0 give 2.25+1.44=3.69, counted as arrived.
            if (this.trader.m_20275_(cx, cy, cz) <= ARRIVE_DIST_SQR) {
                arriveTicks = 0;
                this.trader.m_21573_().m_26573_();
            } else if (this.trader.m_21573_().m_26571_()) {
                this.trader.m_21573_().m_26519_(cx, basketPos.m_123342_(), cz, SPEED);
            }
            return;
        }
        // 阶段二：走到篮边，停顿 PAUSE_TICKS 后补交易
        this.trader.m_21573_().m_26573_();
        this.trader.m_21563_().m_24946_(cx, cy, cz);
        arriveTicks++;
        // arriveTicks is 0 on the arrival tick, so the restock first runs on the 20th tick after
        // arrival, when the count reaches PAUSE_TICKS.
        if (arriveTicks < PAUSE_TICKS) {
            return;
        }
        GiftBasketBlockEntity be = basketAt(basketPos);
        if (be != null) {
            be.restockConsume();
        }
        // restockTrades runs even if basketAt now returns null; arriveTicks is not reset, so any
        // later tick that keeps the goal running repeats both calls.
        this.trader.restockTrades();
    }

    @Override
    public void m_8041_() {
        // Clearing both fields makes the next run start from a fresh claim lookup and the approach
        // phase.
        basketPos = null;
        arriveTicks = -1;
        this.trader.m_21573_().m_26573_();
    }
}
