/*
 * Lets any Mob that is also a BasketOwner claim the closest unowned gift basket near it and later
 * give it back. A claim is recorded in two places, the basket's block entity (owner UUID and type)
 * and the mob's stored position, and releaseBasket undoes both. Going through these two methods
 * keeps the two records in step.
 */
package com.fenberex.nethermod.entity.custom;

import com.fenberex.nethermod.block.custom.GiftBasketBlock;
import com.fenberex.nethermod.block.entity.GiftBasketBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * {@code gift_basket} 占位的读写，所有 {@link BasketOwner} 共用同一套
 * 扫描 + owner + 释放逻辑。
 *
 * <p>只在服务器端改写，客户端直接返回。
 */
public final class BasketOwnership {

    /**
     * The scan box is ±1 in x and z around the mob's block, and y is hard-coded to ±1, giving
     * 3×3×3 = 27 positions; changing this constant widens only x and z.
     */
    private static final int SCAN_RADIUS = 1;

    private BasketOwnership() {}

    /**
     * 搜寻周围 27 格，找到最近的未被占用的篮子就锁定。已被别人持有的篮子跳过；
     * 都被占了就啥也不做。
     */
    public static <E extends Mob & BasketOwner> void claimNearbyBasket(E owner) {
        Level level = owner.m_9236_();
        if (level.f_46443_) return;
        BlockPos origin = owner.m_20183_();
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (BlockPos p : BlockPos.m_121940_(origin.m_7918_(-SCAN_RADIUS, -1, -SCAN_RADIUS),
                origin.m_7918_(SCAN_RADIUS, 1, SCAN_RADIUS))) {
            BlockState state = level.m_8055_(p);
            if (!(state.m_60734_() instanceof GiftBasketBlock)) continue;
            if (!(level.m_7702_(p) instanceof GiftBasketBlockEntity be)) continue;
            if (be.hasOwner()) continue;
            double distSqr = origin.m_123331_(p);
            // Because the test is a strict <, the first basket found wins when two are at the same
            // distance.
            if (distSqr < bestDist) { bestDist = distSqr; best = p.m_7949_(); }
        }
        if (best == null) return;
        if (level.m_7702_(best) instanceof GiftBasketBlockEntity be) {
            be.setOwner(owner.m_20148_(), owner.getBasketOwnerType());
            owner.setClaimedBasketPos(best);
        }
    }

    /** 篮子仍属于自己时清 owner 标记，并清掉主人记录的篮子位置。 */
    public static <E extends Mob & BasketOwner> void releaseBasket(E owner) {
        Level level = owner.m_9236_();
        if (level.f_46443_) return;
        BlockPos prev = owner.getClaimedBasketPos();
        // A basket is cleared only while it is still marked with this mob's UUID, so a basket
        // another owner has taken keeps its owner; the mob's own record is dropped in every case.
        if (prev != null && level.m_7702_(prev) instanceof GiftBasketBlockEntity be && be.isOwnedBy(owner.m_20148_())) {
            be.clearOwner();
        }
        owner.setClaimedBasketPos(null);
    }
}
