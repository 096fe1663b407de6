/*
 * Declares the mod's gameplay settings as ForgeConfigSpec values: loot for three Warpling chests,
 * Golden Heart regeneration, Ancient Lamp effect durations, Ancient Pedestal charges, and Warped
 * Spore Pod cloud size and generation. One static block moves BUILDER through nested push and pop
 * calls and defines each value inside its section, so a key's full path is its chain of section
 * names, such as warpling_village.books.midBooksWeight. SPEC is built only after the last pop.
 * LootConfigEvents reads the three enableCustomLoot switches when a loot table loads, and each
 * switch gates only its own table.
 */
package com.fenberex.nethermod.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class NetherConfig {

    /**
     * Records each definition in call order while the static block runs; nothing in this class
     * uses it after SPEC is built from it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // --- Master switch ---
    public static final ForgeConfigSpec.BooleanValue ENABLE_CUSTOM_LOOT;

    // --- Book toggles by tier ---
    public static final ForgeConfigSpec.BooleanValue MID_BOOKS_ENABLED;
    public static final ForgeConfigSpec.BooleanValue MAX_BOOKS_ENABLED;

    // --- Item weights ---
    public static final ForgeConfigSpec.IntValue MID_BOOKS_WEIGHT;
    /**
     * Per their text, MID_BOOKS_WEIGHT feeds pool 3 and MAX_BOOKS_WEIGHT_UNCOMMON feeds pool 4;
     * both sit under warpling_village.books.
     */
    public static final ForgeConfigSpec.IntValue MAX_BOOKS_WEIGHT_UNCOMMON;

    // --- Pool empty-weights ---
    public static final ForgeConfigSpec.IntValue POOL3_EMPTY_WEIGHT;
    /**
     * Stored under warpling_village.emptyWeights as pool3, pool4 and pool5, with defaults 15, 40
     * and 60.
     */
    public static final ForgeConfigSpec.IntValue POOL4_EMPTY_WEIGHT;
    public static final ForgeConfigSpec.IntValue POOL5_EMPTY_WEIGHT;

    // --- Warpling Inn ---
    public static final ForgeConfigSpec.BooleanValue INN_ENABLE_CUSTOM_LOOT;
    /**
     * Inn chances are whole percents from 0 to 100 under warpling_inn.chances; the nugget bounds
     * sit in the separate warpling_inn.goldNuggets section.
     */
    public static final ForgeConfigSpec.IntValue INN_WARP_SHIELD_POTION_CHANCE;
    public static final ForgeConfigSpec.IntValue INN_VINE_GRIP_POTION_CHANCE;
    public static final ForgeConfigSpec.IntValue INN_SPLASH_VINE_GRIP_CHANCE;
    public static final ForgeConfigSpec.IntValue INN_SPLASH_WARP_SHIELD_CHANCE;
    public static final ForgeConfigSpec.IntValue INN_FUNGUS_KEBAB_CHANCE;
    public static final ForgeConfigSpec.IntValue INN_GOLD_BLOCK_CHANCE;
    public static final ForgeConfigSpec.IntValue INN_GOLD_NUGGET_MIN;
    public static final ForgeConfigSpec.IntValue INN_GOLD_NUGGET_MAX;

    // --- Warpling Inn Treasure chest ---
    public static final ForgeConfigSpec.BooleanValue TREASURE_ENABLE_CUSTOM_LOOT;
    /**
     * These reuse the min and max keys of the inn nuggets; their parent sections, goldBlocks and
     * goldNuggets under warpling_inn_treasure, keep the paths apart.
     */
    public static final ForgeConfigSpec.IntValue TREASURE_GOLD_BLOCK_MIN;
    public static final ForgeConfigSpec.IntValue TREASURE_GOLD_BLOCK_MAX;
    public static final ForgeConfigSpec.IntValue TREASURE_GOLD_NUGGET_MIN;
    public static final ForgeConfigSpec.IntValue TREASURE_GOLD_NUGGET_MAX;
    public static final ForgeConfigSpec.IntValue TREASURE_NETHERITE_CHANCE;

    // --- Golden Heart ---
    public static final ForgeConfigSpec.DoubleValue GOLDEN_HEART_REGEN_SPEED;

    // --- Ancient Lamp ---
    public static final ForgeConfigSpec.IntValue ANCIENT_LAMP_FIRE_RESISTANCE_SECONDS;
    /**
     * Lamp durations are whole seconds from 0 to 3600, so the longest any of these effects can be
     * set to is one hour.
     */
    public static final ForgeConfigSpec.IntValue ANCIENT_LAMP_WARP_SHIELD_SECONDS;
    public static final ForgeConfigSpec.IntValue ANCIENT_LAMP_VINE_GRIP_SECONDS;
    public static final ForgeConfigSpec.IntValue ANCIENT_LAMP_ABSORPTION_SECONDS;
    public static final ForgeConfigSpec.IntValue ANCIENT_LAMP_SATURATION_SECONDS;

    // --- Ancient Pedestal ---
    public static final ForgeConfigSpec.IntValue ANCIENT_PEDESTAL_MAX_CHARGES;

    // --- Warped Spore Pod ---
    public static final ForgeConfigSpec.DoubleValue SPORE_POD_CLOUD_RADIUS;
    /**
     * Generation values sit one level deeper, under warped_spore_pod.generation, while
     * SPORE_POD_CLOUD_RADIUS sits directly under warped_spore_pod.
     */
    public static final ForgeConfigSpec.IntValue SPORE_POD_CHUNK_CHANCE;
    public static final ForgeConfigSpec.IntValue SPORE_POD_PATCHES_PER_LAYER;
    public static final ForgeConfigSpec.IntValue SPORE_POD_MIN_PODS_PER_PATCH;
    public static final ForgeConfigSpec.IntValue SPORE_POD_MAX_PODS_PER_PATCH;

    /**
     * A blank final, so it must be assigned exactly once; the last statement of the static block
     * does that after every section has been popped.
     */
    public static final ForgeConfigSpec SPEC;

    static {
        // --------- Warpling Village chest ---------
        BUILDER
                .comment(
                        "Warpling Village chest loot settings.",
                        "Set enableCustomLoot=false to make the mod leave the table untouched, so you can use your own datapack override."
                )
                .push("warpling_village");

        // The key enableCustomLoot recurs in warpling_inn and warpling_inn_treasure; only the
        // enclosing push keeps the three apart, so each must stay inside its own section.
        ENABLE_CUSTOM_LOOT = BUILDER
                .comment("Whether this config is allowed to edit the Warpling Village loot table.")
                .define("enableCustomLoot", true);

        // Nested inside warpling_village, this section holds both tier toggles and both tier
        // weights.
        BUILDER
                .comment("Enchanted book tiers (mid/max). Disabling a tier removes those books from the loot.")
                .push("books");

        // No comment call precedes these two defines, so in the file they carry only the books
        // section's comment.
        MID_BOOKS_ENABLED = BUILDER
                .define("midBooksEnabled", true);
        MAX_BOOKS_ENABLED = BUILDER
                .define("maxBooksEnabled", true);

        // Weights start at 1, not 0, so a tier cannot be zeroed out through its weight; the toggle
        // above is what drops it.
        MID_BOOKS_WEIGHT = BUILDER
                .comment("mid_lvl_books weight (Pool 3).")
                .defineInRange("midBooksWeight", 24, 1, 10000);
        MAX_BOOKS_WEIGHT_UNCOMMON = BUILDER
                .comment("max_lvl_books weight (Pool 4).")
                .defineInRange("maxBooksWeightUncommon", 18, 1, 10000);

        // Closes only books, so the next push makes emptyWeights a sibling of books inside
        // warpling_village.
        BUILDER.pop();

        BUILDER
                .comment("The 'empty' weight of each pool. Set to 0 to make that pool never roll empty.")
                .push("emptyWeights");

        // Unlike the book weights, these ranges start at 0, the value the section text gives for a
        // pool that never rolls empty.
        POOL3_EMPTY_WEIGHT = BUILDER
                .defineInRange("pool3", 15, 0, 10000);
        POOL4_EMPTY_WEIGHT = BUILDER
                .defineInRange("pool4", 40, 0, 10000);
        POOL5_EMPTY_WEIGHT = BUILDER
                .defineInRange("pool5", 60, 0, 10000);

        BUILDER.pop();

        // Closes warpling_village and returns to the root, so warpling_inn starts a top-level
        // section; without this pop every later section would nest under the village.
        BUILDER.pop();

        // --------- Warpling Inn chest ---------
        BUILDER
                .comment(
                        "Warpling Inn chest loot settings.",
                        "Set enableCustomLoot=false to make the mod leave the table untouched, so you can use your own datapack override."
                )
                .push("warpling_inn");

        INN_ENABLE_CUSTOM_LOOT = BUILDER
                .comment("Whether this config is allowed to edit the Warpling Inn loot table.")
                .define("enableCustomLoot", true);

        // Per this section's text, a chance applies on each of the 4 rolls, so the default 50 for
        // warpShieldPotion leaves 0.5^4 = 6.25% of inn chests without one.
        BUILDER
                .comment(
                        "Chance (in percent) for each item to appear in an inn chest.",
                        "An inn chest rolls 4 times and every item rolls on its own each time.",
                        "Fungus Kebab is always in the chest at least once: its first roll always hits, only the other 3 use the chance.",
                        "Set a chance to 0 to remove that item from the loot."
                )
                .push("chances");

        INN_WARP_SHIELD_POTION_CHANCE = BUILDER
                .defineInRange("warpShieldPotion", 50, 0, 100);
        INN_VINE_GRIP_POTION_CHANCE = BUILDER
                .defineInRange("vineGripPotion", 5, 0, 100);
        INN_SPLASH_VINE_GRIP_CHANCE = BUILDER
                .defineInRange("splashVineGripPotion", 5, 0, 100);
        INN_SPLASH_WARP_SHIELD_CHANCE = BUILDER
                .defineInRange("splashWarpShieldPotion", 10, 0, 100);
        INN_FUNGUS_KEBAB_CHANCE = BUILDER
                .defineInRange("fungusKebab", 10, 0, 100);
        INN_GOLD_BLOCK_CHANCE = BUILDER
                .defineInRange("goldBlock", 10, 0, 100);

        // Closes chances so goldNuggets becomes its sibling under warpling_inn.
        BUILDER.pop();

        BUILDER
                .comment(
                        "How many Gold Nuggets each of the 4 rolls always adds to an inn chest.",
                        "Set both to 0 to remove them."
                )
                .push("goldNuggets");

        // Each bound is checked only against 0..64 on its own; nothing in this class compares min
        // with max.
        INN_GOLD_NUGGET_MIN = BUILDER.defineInRange("min", 2, 0, 64);
        INN_GOLD_NUGGET_MAX = BUILDER.defineInRange("max", 8, 0, 64);

        BUILDER.pop();

        // Closes warpling_inn, back to the root.
        BUILDER.pop();

        // --------- Warpling Inn Treasure chest ---------
        BUILDER
                .comment(
                        "Warpling Inn treasure chest loot settings.",
                        "A treasure chest always holds one Vine Grip potion and one Warp Shield potion (regular or splash).",
                        "Set enableCustomLoot=false to make the mod leave the table untouched, so you can use your own datapack override."
                )
                .push("warpling_inn_treasure");

        TREASURE_ENABLE_CUSTOM_LOOT = BUILDER
                .comment("Whether this config is allowed to edit the Warpling Inn treasure loot table.")
                .define("enableCustomLoot", true);

        BUILDER
                .comment("How many Blocks of Gold a treasure chest holds. Set both to 0 to remove them.")
                .push("goldBlocks");

        // Default 1 to 3 blocks; as with the nuggets, the two bounds are not compared with each
        // other here.
        TREASURE_GOLD_BLOCK_MIN = BUILDER.defineInRange("min", 1, 0, 64);
        TREASURE_GOLD_BLOCK_MAX = BUILDER.defineInRange("max", 3, 0, 64);

        BUILDER.pop();

        BUILDER
                .comment(
                        "How many Gold Nuggets each of the 2 reward rolls always adds to a treasure chest.",
                        "Set both to 0 to remove them."
                )
                .push("goldNuggets");

        TREASURE_GOLD_NUGGET_MIN = BUILDER.defineInRange("min", 2, 0, 64);
        TREASURE_GOLD_NUGGET_MAX = BUILDER.defineInRange("max", 8, 0, 64);

        BUILDER.pop();

        // Defined directly under warpling_inn_treasure once goldNuggets is popped. With 2 rolls at
        // the default 50 as described, a chest holds no scrap 25% of the time, one scrap 50% and
        // two scraps 25%.
        TREASURE_NETHERITE_CHANCE = BUILDER
                .comment(
                        "Chance (in percent) for a treasure chest reward roll to add one Netherite Scrap.",
                        "A treasure chest has 2 reward rolls, so it can hold 0, 1 or 2 scraps.",
                        "Set to 0 to remove netherite from the chest."
                )
                .defineInRange("netheriteChance", 50, 0, 100);

        BUILDER.pop();

        // --------- Golden Heart ---------
        BUILDER
                .comment("Golden Heart settings.")
                .push("golden_heart");

        // A double from 0.0 to 100.0, where 0.0 is accepted and is the value the text gives for
        // stopping regeneration.
        GOLDEN_HEART_REGEN_SPEED = BUILDER
                .comment(
                        "Multiplier for how fast Golden Hearts regenerate.",
                        "1.0 is the default speed, 2.0 is twice as fast, 0.5 is half as fast.",
                        "Set to 0 to stop Golden Hearts from regenerating at all."
                )
                .defineInRange("regenSpeedMultiplier", 1.0, 0.0, 100.0);

        BUILDER.pop();

        // --------- Ancient Lamp ---------
        BUILDER
                .comment(
                        "Ancient Lamp settings.",
                        "Durations (in seconds) of the effects granted when an Ancient Lamp saves a player from death.",
                        "Set a duration to 0 to not grant that effect."
                )
                .push("ancient_lamp");

        ANCIENT_LAMP_FIRE_RESISTANCE_SECONDS = BUILDER
                .comment("Fire Resistance duration.")
                .defineInRange("fireResistanceSeconds", 30, 0, 3600);
        ANCIENT_LAMP_WARP_SHIELD_SECONDS = BUILDER
                .comment("Warp Shield duration.")
                .defineInRange("warpShieldSeconds", 30, 0, 3600);
        ANCIENT_LAMP_VINE_GRIP_SECONDS = BUILDER
                .comment("Vine Grip duration.")
                .defineInRange("vineGripSeconds", 10, 0, 3600);
        ANCIENT_LAMP_ABSORPTION_SECONDS = BUILDER
                .comment("Absorption duration. Grants 2 extra hearts so the saved player does not die to the very next hit.")
                .defineInRange("absorptionSeconds", 30, 0, 3600);
        // At the default 20 seconds and one point every 2 seconds, the refill restores up to 10
        // hunger points; each extra 2 seconds adds one more.
        ANCIENT_LAMP_SATURATION_SECONDS = BUILDER
                .comment("How long the hunger refill lasts. One hunger point is restored every 2 seconds during this time.")
                .defineInRange("saturationSeconds", 20, 0, 3600);

        BUILDER.pop();

        // --------- Ancient Pedestal ---------
        BUILDER.comment("Ancient Pedestal settings.").push("ancient_pedestal");

        // The minimum of 1 means a pedestal can always hold at least one charge; with the default
        // 4, four Crying Obsidian refill an empty pedestal.
        ANCIENT_PEDESTAL_MAX_CHARGES = BUILDER
                .comment(
                        "How many lamps an Ancient Pedestal can awaken before it runs out of charges.",
                        "Each Crying Obsidian used on the pedestal restores 1 charge, up to this amount."
                )
                .defineInRange("maxCharges", 4, 1, 64);

        BUILDER.pop();

        // --------- Warped Spore Pod ---------
        BUILDER.comment("Warped Spore Pod settings.").push("warped_spore_pod");

        // The 0.5 lower bound keeps the configured cloud radius from ever reaching zero.
        SPORE_POD_CLOUD_RADIUS = BUILDER
                .comment("Radius (in blocks) of the poison cloud a Spore Pod releases when it bursts.")
                .defineInRange("cloudRadius", 2.25, 0.5, 16.0);

        BUILDER
                .comment(
                        "Natural generation of Spore Pods in the Warped Forest.",
                        "Changes only affect chunks generated after the change."
                )
                .push("generation");

        // Both 0 and 1 are in range and, per the text, mean opposite ends: 0 stops generation and
        // 1 picks every chunk; at the default 10 about one chunk in ten is chosen.
        SPORE_POD_CHUNK_CHANCE = BUILDER
                .comment(
                        "1 in this many chunks gets Spore Pods. 10 means roughly every 10th chunk.",
                        "Set to 1 for every chunk, or 0 to stop Spore Pods from generating."
                )
                .defineInRange("chunkChance", 10, 0, 1000);
        // With the defaults, a chosen chunk with one floor gets 3 patches of 4 to 7 pods, so about
        // 12 to 21 pods, fewer where free Nylium runs short.
        SPORE_POD_PATCHES_PER_LAYER = BUILDER
                .comment(
                        "How many patches are attempted on each floor of a chosen chunk.",
                        "The Nether can have several floors stacked on top of each other (ground, ledges, cave floors)."
                )
                .defineInRange("patchesPerLayer", 3, 0, 32);
        SPORE_POD_MIN_PODS_PER_PATCH = BUILDER
                .comment("Minimum number of Spore Pods in one patch.")
                .defineInRange("minPodsPerPatch", 4, 1, 32);
        // Bounded to 1..32 without regard to the minimum, so a file can hold min 10 and max 5; the
        // fallback to minPodsPerPatch described in the text is not enforced by this spec.
        SPORE_POD_MAX_PODS_PER_PATCH = BUILDER
                .comment(
                        "Maximum number of Spore Pods in one patch.",
                        "If this is lower than minPodsPerPatch, minPodsPerPatch is used.",
                        "A patch can end up with fewer pods when there is not enough free Nylium around it."
                )
                .defineInRange("maxPodsPerPatch", 7, 1, 32);

        // Closes generation; the next pop closes warped_spore_pod, so the builder is back at the
        // root before build.
        BUILDER.pop();

        BUILDER.pop();

        // Built after the last pop so it includes every value defined above; the ConfigValue
        // fields read their values through this spec.
        SPEC = BUILDER.build();
    }

    /**
     * Private because the class holds only static settings and is never instantiated.
     */
    private NetherConfig() {}
}
