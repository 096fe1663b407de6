/*
 * Contract for mobs that hold at most one gift basket: each reports its owner kind and stores or
 * clears the position it has claimed.
 */
package com.fenberex.nethermod.entity.custom;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

/**
 * 可以占有礼物篮子的生物。一篮一主。
 */
public interface BasketOwner {

    /** 篮子主的种类——写到篮子的方块实体上。 */
    Type getBasketOwnerType();

    /** 当前持有的篮子位置，没有就返回 null。 */
    @Nullable
    BlockPos getClaimedBasketPos();

    /** 设/清篮子占位。{@code null} 表示不持有。 */
    void setClaimedBasketPos(@Nullable BlockPos pos);

    enum Type { WARPLINGER, TRADER }
}
