/*
 * Builds the inn chest loot table from config percentages and also offers a weighted single-item
 * pick over the same percentages. build() repeats one set of independent one-roll pools four
 * times, so each configured item can drop up to four times per chest. pickFallback() reads the
 * same six chance values as relative weights and returns exactly one stack. The tagged entries
 * share parse(), so both paths attach the same compound tag for a given tag string.
 */
package com.fenberex.nethermod.config;

import com.fenberex.nethermod.item.NetherItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Builds the Warpling Inn loot table with tunable chances and nugget count.
 */
public final class WarplingInnLoot {
    public static final ResourceLocation TABLE_ID =
        new ResourceLocation("nether_awakened", "chests/warpling_inn");

    private static final String WARP_SHIELD =
        "{Potion:\"nether_awakened:warp_shield\"}";
    private static final String VINE_GRIP =
        "{Potion:\"nether_awakened:vine_grip\"}";
    private static final int ROLLS = 4;
    /**
     * Float divisor so chance / PERCENT is floating-point division; 25 / 100 in int arithmetic
     * would give 0 instead of 0.25.
     */
    private static final float PERCENT = 100.0f;

    private WarplingInnLoot() {}

    public static LootTable build() {
        // Config values are read again for every pool inside the loop, so a table built after a
        // config change picks up the new chances.
        LootTable.Builder table =
            LootTable.m_79147_()
                .m_79165_(LootContextParamSets.f_81411_);

        // Each pass adds up to seven pools (four tagged items, the kebab, the block and the
        // nuggets), which gives up to 28 pools after four passes.
        for (int roll = 0; roll < ROLLS; roll++) {
            boolean guaranteedRoll = roll == 0;
            addNbtItemPool(table, Items.f_42589_, WARP_SHIELD,
                NetherConfig.INN_WARP_SHIELD_POTION_CHANCE.get());
            addNbtItemPool(table, Items.f_42589_, VINE_GRIP,
                NetherConfig.INN_VINE_GRIP_POTION_CHANCE.get());
            addNbtItemPool(table, Items.f_42736_, VINE_GRIP,
                NetherConfig.INN_SPLASH_VINE_GRIP_CHANCE.get());
            addNbtItemPool(table, Items.f_42736_, WARP_SHIELD,
                NetherConfig.INN_SPLASH_WARP_SHIELD_CHANCE.get());
            // On the first pass the kebab pool gets no chance condition, so the chest holds at
            // least one kebab. A kebab chance of 0 or less still removes that pool too, because
            // addItemPool returns before it checks the flag.
            addItemPool(table, NetherItems.FUNGUS_KEBAB.get(),
                NetherConfig.INN_FUNGUS_KEBAB_CHANCE.get(), guaranteedRoll);
            addItemPool(table, Items.f_41912_,
                NetherConfig.INN_GOLD_BLOCK_CHANCE.get(), false);
            // The nugget pool has no chance condition, so every pass adds one nugget stack while
            // its configured range allows a positive count.
            addGoldNuggetPool(table);
        }

        LootTable built = table.m_79167_();
        // The built table is tagged with TABLE_ID before it is returned.
        built.setLootTableId(TABLE_ID);
        return built;
    }

    /**
     * Treats the six chances as weights rather than independent probabilities and returns one
     * stack. It returns the empty stack when the weights sum to 0 or less.
     */
    public static ItemStack pickFallback(RandomSource random) {
        int warpShieldPotion = NetherConfig.INN_WARP_SHIELD_POTION_CHANCE.get();
        int vineGripPotion = NetherConfig.INN_VINE_GRIP_POTION_CHANCE.get();
        int splashVineGrip = NetherConfig.INN_SPLASH_VINE_GRIP_CHANCE.get();
        int splashWarpShield = NetherConfig.INN_SPLASH_WARP_SHIELD_CHANCE.get();
        int fungusKebab = NetherConfig.INN_FUNGUS_KEBAB_CHANCE.get();
        int goldBlock = NetherConfig.INN_GOLD_BLOCK_CHANCE.get();

        int total = warpShieldPotion + vineGripPotion + splashVineGrip
            + splashWarpShield + fungusKebab + goldBlock;
        if (total <= 0) {
            return ItemStack.f_41583_;
        }

        // Walk the cumulative ranges in a fixed order; with weights 10,10,5,5,20,50 a roll of 42
        // skips 30 and lands in the kebab range.
        int roll = random.m_188503_(total);
        if (roll < warpShieldPotion) {
            return nbtStack(Items.f_42589_, WARP_SHIELD);
        }
        roll -= warpShieldPotion;
        if (roll < vineGripPotion) {
            return nbtStack(Items.f_42589_, VINE_GRIP);
        }
        roll -= vineGripPotion;
        if (roll < splashVineGrip) {
            return nbtStack(Items.f_42736_, VINE_GRIP);
        }
        roll -= splashVineGrip;
        if (roll < splashWarpShield) {
            return nbtStack(Items.f_42736_, WARP_SHIELD);
        }
        roll -= splashWarpShield;
        if (roll < fungusKebab) {
            return new ItemStack(NetherItems.FUNGUS_KEBAB.get());
        }
        // Only the gold-block weight is left, e.g. weights 10,10,5,5,20,50 with roll 99 leave 69
        // after the first four ranges, and 69 is not below 20.
        return new ItemStack(Items.f_41912_);
    }

    /**
     * The parsed tag replaces whatever tag the new stack had.
     */
    private static ItemStack nbtStack(ItemLike item,
                                      String nbt) {
        ItemStack stack = new ItemStack(item);
        stack.m_41751_(parse(nbt));
        return stack;
    }

    private static void addItemPool(LootTable.Builder table,
                                    ItemLike item,
                                    int chancePercent,
                                    boolean guaranteed) {
        // A chance of 0 or less adds no pool, even when guaranteed is true.
        if (chancePercent <= 0) {
            return;
        }
        LootPool.Builder pool =
            LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0f))
                .m_79076_(LootItem.m_79579_(item));
        // Guaranteed pools always yield their single item. Others pass with chancePercent/100,
        // e.g. 30 becomes 0.3.
        if (!guaranteed) {
            pool.m_79080_(LootItemRandomChanceCondition.m_81927_(
                chancePercent / PERCENT));
        }
        table.m_79161_(pool);
    }

    private static void addGoldNuggetPool(LootTable.Builder table) {
        // Min and max are swapped if configured backwards, e.g. min 8 and max 3 give the range
        // 3..8.
        int goldNuggetMin = Math.min(NetherConfig.INN_GOLD_NUGGET_MIN.get(),
            NetherConfig.INN_GOLD_NUGGET_MAX.get());
        int goldNuggetMax = Math.max(NetherConfig.INN_GOLD_NUGGET_MIN.get(),
            NetherConfig.INN_GOLD_NUGGET_MAX.get());
        // The pool is skipped only when the larger bound is 0 or less.
        if (goldNuggetMax <= 0) {
            return;
        }
        table.m_79161_(
            LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0f))
                .m_79076_(LootItem.m_79579_(Items.f_42587_)
                    .m_79078_(SetItemCountFunction.m_165412_(
                        UniformGenerator.m_165780_(goldNuggetMin,
                            goldNuggetMax)))));
    }

    /**
     * Unlike addItemPool, every pool built here is conditional on its chance, and the parsed tag
     * is applied to the dropped item.
     */
    private static void addNbtItemPool(LootTable.Builder table,
                                       ItemLike item,
                                       String nbt,
                                       int chancePercent) {
        if (chancePercent <= 0) {
            return;
        }
        table.m_79161_(
            LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0f))
                .m_79080_(LootItemRandomChanceCondition.m_81927_(
                    chancePercent / PERCENT))
                .m_79076_(LootItem.m_79579_(item)
                    .m_79078_(SetNbtFunction.m_81187_(parse(nbt)))));
    }

    /**
     * A malformed tag string yields an empty compound, so the item still drops untagged instead of
     * the build failing.
     */
    private static CompoundTag parse(String nbt) {
        try {
            return TagParser.m_129359_(nbt);
        } catch (Exception e) {
            return new CompoundTag();
        }
    }
}
