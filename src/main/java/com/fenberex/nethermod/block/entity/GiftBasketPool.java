package com.fenberex.nethermod.block.entity;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Weighted request pools for gift baskets, one per owner archetype.
 * The warpling pool uses tiered deals whose payout depends on the rolled
 * request count; the trader pool uses flat reward ranges.
 */
public final class GiftBasketPool {

    /**
     * Holds only static pools and rollers, so it is never instantiated.
     */
    private GiftBasketPool() {}

    /**
     * Simple flat deal: one reward range (trader pool — flat payouts).
     */
    public record Deal(
            Item requestItem, int requestMin, int requestMax,
            Item rewardItem, int rewardMin, int rewardMax,
            int weight
    ) {}

    /**
     * Tiered deal: request from [requestMin, requestMax]; the reward is
     * rewardLow when the rolled request count is below the threshold,
     * otherwise rewardHigh.
     */
    public record TieredDeal(
            Item requestItem, int requestMin, int requestMax,
            int threshold,
            Item rewardItem, int rewardLow, int rewardHigh,
            int weight
    ) {}

    /**
     * Rolled deal ready for a basket: concrete counts, both items.
     */
    public record RolledDeal(Item requestItem, int requestCount, Item rewardItem, int rewardCount) {}

    /** Warpling pool. */
    public static final List<TieredDeal> WARPLINGER_DEALS = List.of(
            new TieredDeal(Items.f_41844_, 8, 16, 12, Items.f_42417_, 2, 4, 8),
            new TieredDeal(Items.f_41954_, 6, 9, 8, Items.f_42417_, 2, 4, 8),
            new TieredDeal(Items.f_41955_, 6, 9, 8, Items.f_42417_, 3, 6, 8),
            new TieredDeal(Items.f_42048_, 16, 32, 24, Items.f_42417_, 2, 3, 10)
    );

    /** Trader pool. */
    public static final List<Deal> TRADER_DEALS = List.of(
            new Deal(Items.f_42048_, 16, 32, Items.f_42587_, 3, 6, 10),
            new Deal(Items.f_42588_, 6, 12, Items.f_42417_, 1, 2, 8),
            new Deal(Items.f_41955_, 6, 9, Items.f_42417_, 2, 3, 8),
            new Deal(Items.f_41954_, 6, 9, Items.f_42417_, 2, 3, 8),
            new Deal(Items.f_42692_, 8, 16, Items.f_42417_, 2, 4, 6),
            new Deal(Items.f_42525_, 8, 16, Items.f_42417_, 4, 6, 5),
            new Deal(Items.f_42585_, 2, 4, Items.f_42417_, 5, 10, 3),
            new Deal(Items.f_42586_, 1, 1, Items.f_42417_, 12, 12, 1)
    );

    private static int rollCount(RandomSource random, int min, int max) {
        // The bounds are inclusive: min 6 and max 9 gives one of 6, 7, 8 or 9. If max is not above
        // min, min is returned.
        return max <= min ? min : min + random.m_188503_(max - min + 1);
    }

    private static <T> T weightedPick(RandomSource random, List<T> list,
                                      ToIntFunction<T> weightFn) {
        int total = 0;
        for (T t : list) total += weightFn.applyAsInt(t);
        // total must be positive. An empty list or all-zero weights would give bound 0 to nextInt.
        int r = random.m_188503_(total);
        for (T t : list) {
            r -= weightFn.applyAsInt(t);
            if (r < 0) return t;
        }
        // Reached only if the weights change between the two passes.
        return list.get(list.size() - 1);
    }

    /** Rolls a warpling deal; the reward tier follows the rolled request count. */
    public static RolledDeal rollWarplinger(RandomSource random) {
        TieredDeal deal = weightedPick(random, WARPLINGER_DEALS, TieredDeal::weight);
        int count = rollCount(random, deal.requestMin(), deal.requestMax());
        // The threshold splits the tiers: with 8..16 and threshold 12, counts 8 to 11 give
        // rewardLow and 12 to 16 give rewardHigh.
        int reward = count < deal.threshold() ? deal.rewardLow() : deal.rewardHigh();
        return new RolledDeal(deal.requestItem(), count, deal.rewardItem(), reward);
    }

    /** Rolls a trader deal with both reward and request counts rolled. */
    public static RolledDeal rollTrader(RandomSource random) {
        Deal deal = weightedPick(random, TRADER_DEALS, Deal::weight);
        return new RolledDeal(
                deal.requestItem(), rollCount(random, deal.requestMin(), deal.requestMax()),
                deal.rewardItem(), rollCount(random, deal.rewardMin(), deal.rewardMax())
        );
    }
}
