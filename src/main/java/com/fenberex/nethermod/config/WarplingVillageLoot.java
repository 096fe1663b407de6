/*
 * Builds the village chest table as five pools added in a fixed order. Each pool draws weighted
 * entries, either counted items, tagged items, references to book tables, or empty entries. Config
 * values set the empty weights and toggle the book references, which changes how often pools 3 to
 * 5 give nothing. Small helpers wrap entry construction, and parse() turns tag strings into
 * compounds, falling back to an empty one.
 */
package com.fenberex.nethermod.config;

import com.fenberex.nethermod.item.NetherItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.entries.LootTableReference;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Builds the Warpling Village loot table with configurable pool weights.
 */
public final class WarplingVillageLoot {
    public static final ResourceLocation TABLE_ID =
        new ResourceLocation("nether_awakened",
            "chests/warpling_village");
    private static final ResourceLocation MID_BOOKS =
        new ResourceLocation("nether_awakened", "books/mid_lvl_books");
    private static final ResourceLocation MAX_BOOKS =
        new ResourceLocation("nether_awakened", "books/max_lvl_books");
    private static final String WARP_SHIELD =
        "{Potion:\"nether_awakened:warp_shield\"}";
    private static final String VINE_GRIP =
        "{Potion:\"nether_awakened:vine_grip\"}";

    private WarplingVillageLoot() {}

    public static LootTable build() {
        // Rolls 2 or 3 times over three weight-1 entries, so each roll picks each entry with a 1
        // in 3 chance. The first entry drops 6 to 24 and the others 1 to 2.
        LootPool.Builder pool1 =
            LootPool.m_79043_()
                .m_165133_(UniformGenerator.m_165780_(2.0f, 3.0f))
                .m_79076_(item(Items.f_42587_, 1, 6, 24))
                .m_79076_(item(Items.f_41955_, 1, 1, 2))
                .m_79076_(item(Items.f_41954_, 1, 1, 2));

        // Both entries have weight 5, so each of the 1 to 2 rolls is an even split.
        LootPool.Builder pool2 =
            LootPool.m_79043_()
                .m_165133_(UniformGenerator.m_165780_(1.0f, 2.0f))
                .m_79076_(item(Items.f_42417_, 5, 3, 4))
                .m_79076_(item(NetherItems.FUNGUS_KEBAB.get(), 5, 1, 2));

        LootPool.Builder pool3 =
            LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0f));
        // Odds follow from the summed weights, e.g. empty 60, potion 20 and books 20 give nothing
        // 60% of the time and each of the others 20%.
        addEmpty(pool3, NetherConfig.POOL3_EMPTY_WEIGHT.get());
        pool3.m_79076_(nbtItem(Items.f_42589_, 20, WARP_SHIELD, 1, 2));
        if (NetherConfig.MID_BOOKS_ENABLED.get()) {
            pool3.m_79076_(reference(MID_BOOKS,
                NetherConfig.MID_BOOKS_WEIGHT.get()));
        }

        LootPool.Builder pool4 =
            LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0f));
        addEmpty(pool4, NetherConfig.POOL4_EMPTY_WEIGHT.get());
        // Weights here are the empty weight plus 10, 9, the optional book weight and 23. Entry
        // order does not change the odds.
        pool4.m_79076_(nbtItem(Items.f_42736_, 10, WARP_SHIELD, 1, 3))
            .m_79076_(nbtItem(Items.f_42589_, 9, VINE_GRIP, 1, 2));
        if (NetherConfig.MAX_BOOKS_ENABLED.get()) {
            pool4.m_79076_(reference(MAX_BOOKS,
                NetherConfig.MAX_BOOKS_WEIGHT_UNCOMMON.get()));
        }
        pool4.m_79076_(nbtItem(Items.f_42738_, 23, VINE_GRIP, 3, 8));

        LootPool.Builder pool5 =
            LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0f));
        // The three item entries share weight 10 each, so with empty weight 30 every outcome has a
        // 1 in 4 chance.
        addEmpty(pool5, NetherConfig.POOL5_EMPTY_WEIGHT.get());
        pool5.m_79076_(nbtItem(Items.f_42736_, 10, VINE_GRIP, 1, 2))
            .m_79076_(nbtItem(Items.f_42589_, 10, VINE_GRIP, 1, 1))
            .m_79076_(item(Items.f_42419_, 10, 1, 2));

        return LootTable.m_79147_()
            .m_79165_(LootContextParamSets.f_81411_)
            .m_79161_(pool1)
            .m_79161_(pool2)
            .m_79161_(pool3)
            .m_79161_(pool4)
            .m_79161_(pool5)
            .m_79167_();
    }

    /**
     * Applies a uniform count between min and max to a weighted item entry.
     */
    private static LootPoolSingletonContainer.Builder<?> item(
        ItemLike item,
        int weight,
        int min,
        int max) {
        return LootItem.m_79579_(item)
            .m_79707_(weight)
            .m_79078_(SetItemCountFunction.m_165412_(
                UniformGenerator.m_165780_(min, max)));
    }

    private static LootPoolSingletonContainer.Builder<?> nbtItem(
        ItemLike item,
        int weight,
        String nbt,
        int min,
        int max) {
        // The tag is applied before the count, giving a stack of min..max tagged items.
        return LootItem.m_79579_(item)
            .m_79707_(weight)
            .m_79078_(SetNbtFunction.m_81187_(parse(nbt)))
            .m_79078_(SetItemCountFunction.m_165412_(
                UniformGenerator.m_165780_(min, max)));
    }

    /**
     * The entry rolls the referenced table for its items. What it yields depends on that table's
     * contents.
     */
    private static LootPoolSingletonContainer.Builder reference(
        ResourceLocation table, int weight) {
        return LootTableReference.m_79776_(table).m_79707_(weight);
    }

    private static void addEmpty(LootPool.Builder pool, int weight) {
        // An empty weight of 0 or less omits the empty entry, so every roll of that pool yields
        // something.
        if (weight > 0) {
            pool.m_79076_(EmptyLootItem.m_79533_().m_79707_(weight));
        }
    }

    /**
     * A malformed tag string yields an empty compound rather than an exception during build().
     */
    private static CompoundTag parse(String nbt) {
        try {
            return TagParser.m_129359_(nbt);
        } catch (Exception e) {
            return new CompoundTag();
        }
    }
}
