/*
 * Builds the inn treasure chest table from two fixed tagged-item pools followed by config-driven
 * reward pools. build() adds the tagged-item pools once, then calls addRewardPools twice, so each
 * reward pool appears two times and rolls independently. Tag strings are turned into compound tags
 * by parse(). A malformed string degrades to an empty tag.
 */
package com.fenberex.nethermod.config;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Builds the Warpling Inn treasure loot table.
 */
public final class WarplingInnTreasureLoot {
    public static final ResourceLocation TABLE_ID =
        new ResourceLocation("nether_awakened",
            "chests/warpling_inn_treasure");

    private static final String WARP_SHIELD =
        "{Potion:\"nether_awakened:warp_shield\"}";
    private static final String VINE_GRIP =
        "{Potion:\"nether_awakened:vine_grip\"}";
    private static final int MIN_POTIONS = 1;
    private static final int MAX_POTIONS = 2;
    /**
     * Number of times the whole reward pool set is appended, not a pool's roll count.
     */
    private static final int ROLLS = 2;
    private static final float PERCENT = 100.0f;

    private WarplingInnTreasureLoot() {}

    public static LootTable build() {
        LootTable.Builder table =
            LootTable.m_79147_()
                .m_79165_(LootContextParamSets.f_81411_);

        // Tagged-item pools are added before the reward pools.
        addPotionPools(table);
        for (int roll = 0; roll < ROLLS; roll++) {
            // Each call reads the config values again and appends a fresh copy of every enabled
            // reward pool.
            addRewardPools(table);
        }

        LootTable built = table.m_79167_();
        built.setLootTableId(TABLE_ID);
        return built;
    }

    private static void addPotionPools(LootTable.Builder table) {
        // One roll with a single entry, so every chest gets one untagged-count item carrying the
        // vine grip tag.
        table.m_79161_(
            LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0f))
                .m_79076_(nbtItem(Items.f_42589_, 1, VINE_GRIP)));

        // Rolls 1 to 2 times. Both entries have weight 1, so each roll picks either warp shield
        // item with a 1 in 2 chance.
        table.m_79161_(
            LootPool.m_79043_()
                .m_165133_(UniformGenerator.m_165780_(
                    MIN_POTIONS, MAX_POTIONS))
                .m_79076_(nbtItem(Items.f_42589_, 1, WARP_SHIELD))
                .m_79076_(nbtItem(Items.f_42736_, 1, WARP_SHIELD)));
    }

    private static void addRewardPools(LootTable.Builder table) {
        // Bounds are ordered with min/max so a reversed config still gives a valid range, e.g. 5
        // and 2 become 2..5.
        int goldBlockMin = Math.min(NetherConfig.TREASURE_GOLD_BLOCK_MIN.get(),
            NetherConfig.TREASURE_GOLD_BLOCK_MAX.get());
        int goldBlockMax = Math.max(NetherConfig.TREASURE_GOLD_BLOCK_MIN.get(),
            NetherConfig.TREASURE_GOLD_BLOCK_MAX.get());
        // Only a larger bound of 0 or less drops this pool. The pool has no chance condition
        // otherwise.
        if (goldBlockMax > 0) {
            table.m_79161_(
                LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0f))
                    .m_79076_(LootItem.m_79579_(Items.f_41912_)
                        .m_79078_(SetItemCountFunction.m_165412_(
                            UniformGenerator.m_165780_(
                                goldBlockMin, goldBlockMax)))));
        }

        int goldNuggetMin = Math.min(NetherConfig.TREASURE_GOLD_NUGGET_MIN.get(),
            NetherConfig.TREASURE_GOLD_NUGGET_MAX.get());
        int goldNuggetMax = Math.max(NetherConfig.TREASURE_GOLD_NUGGET_MIN.get(),
            NetherConfig.TREASURE_GOLD_NUGGET_MAX.get());
        if (goldNuggetMax > 0) {
            table.m_79161_(
                LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0f))
                    .m_79076_(LootItem.m_79579_(Items.f_42587_)
                        .m_79078_(SetItemCountFunction.m_165412_(
                            UniformGenerator.m_165780_(
                                goldNuggetMin, goldNuggetMax)))));
        }

        int netheriteChance =
            NetherConfig.TREASURE_NETHERITE_CHANCE.get();
        // Netherite is the only reward pool with a chance gate; a value of 40 becomes 0.4 per
        // copy, and there are two copies.
        if (netheriteChance > 0) {
            table.m_79161_(
                LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0f))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(
                        netheriteChance / PERCENT))
                    .m_79076_(LootItem.m_79579_(Items.f_42419_)));
        }
    }

    /**
     * The weight only matters against other entries in the same pool. No count function is added,
     * so the item drops singly.
     */
    private static LootPoolSingletonContainer.Builder<?> nbtItem(
        ItemLike item,
        int weight,
        String nbt) {
        return LootItem.m_79579_(item)
            .m_79707_(weight)
            .m_79078_(SetNbtFunction.m_81187_(parse(nbt)));
    }

    /**
     * Parse failures fall back to an empty compound so the table still builds.
     */
    private static CompoundTag parse(String nbt) {
        try {
            return TagParser.m_129359_(nbt);
        } catch (Exception e) {
            return new CompoundTag();
        }
    }
}
