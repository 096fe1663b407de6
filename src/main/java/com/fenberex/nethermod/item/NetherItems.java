/*
 * Registers the mod's items through one deferred item register: spawn eggs for four entity types,
 * block items that wrap blocks from NetherBlocks, plain items, two foods and four armor pieces.
 * Each entry is a supplier that the register runs only when Forge fires the item registration
 * event. Because of that, the blocks, entity types and effects an entry refers to are looked up at
 * that point, not while this class is first loaded. The public fields are RegistryObject handles,
 * and calling get() on one before registration has run fails. Nothing here is created until
 * register(bus) has attached the register to the mod event bus.
 */
package com.fenberex.nethermod.item;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.entity.ModEntityTypes;
import com.fenberex.nethermod.item.custom.AuricArmorItem;
import com.fenberex.nethermod.item.custom.MagicalShovelItem;
import com.fenberex.nethermod.item.custom.WarplingClusterLanternItem;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static, so the class only holds the shared register and the handles it returns.
 */
public class NetherItems {
    /**
     * The second argument is the namespace, so each name below becomes an id of the form
     * nether_awakened:<name>. Names must be unique within this register, and a repeated name is
     * rejected when register is called for it.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "nether_awakened");

    // Spawn Eggs
    public static final RegistryObject<Item> WARPLING_SPAWN_EGG = ITEMS.register("warpling_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.WARPLING, 0x11B8AD, 0xAA00FF,
                    new Item.Properties()));

    /**
     * Like the other three eggs, this one receives the entity-type RegistryObject itself rather
     * than its get() result, so ForgeSpawnEggItem resolves the type lazily. The two ints are the
     * egg's background and highlight colours in RGB hex.
     */
    public static final RegistryObject<Item> WARPEDMAN_SPAWN_EGG = ITEMS.register("warpedman_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.WARPEDMAN, 0x2B1B3D, 0x8040FF,
                    new Item.Properties()));

    /**
     * Shares its first colour 0x11B8AD with the warpling and trader eggs, so only the second
     * colour tells these three eggs apart.
     */
    public static final RegistryObject<Item> WARPLINGER_SPAWN_EGG = ITEMS.register("warplinger_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.WARPLINGER, 0x11B8AD, 0xD9A6FF,
                    new Item.Properties()));

    /**
     * Its second colour 0xFFD700 is the only difference from the other warpling-family eggs.
     */
    public static final RegistryObject<Item> WARPLING_TRADER_SPAWN_EGG = ITEMS.register("warpling_trader_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.WARPLING_TRADER, 0x11B8AD, 0xFFD700,
                    new Item.Properties()));

    /**
     * NetherBlocks.OLD_WARPED_STEM.get() sits inside the lambda so the block is fetched during
     * item registration, after blocks are registered. Calling it directly in the field initializer
     * would fail because the block does not exist yet when this class loads.
     */
    public static final RegistryObject<BlockItem> OLD_WARPED_STEM_ITEM = ITEMS.register("old_warped_stem",
            () -> new BlockItem(NetherBlocks.OLD_WARPED_STEM.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> OLD_WARPED_WART_BLOCK_ITEM = ITEMS.register("old_warped_wart_block",
            () -> new BlockItem(NetherBlocks.OLD_WARPED_WART_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> OLD_SHROOMLIGHT_ITEM = ITEMS.register("old_shroomlight",
            () -> new BlockItem(NetherBlocks.OLD_SHROOMLIGHT.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> OLD_WARPED_PLANKS_ITEM = ITEMS.register("old_warped_planks",
            () -> new BlockItem(NetherBlocks.OLD_WARPED_PLANKS.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> OLD_WARPED_NYLIUM_ITEM = ITEMS.register("old_warped_nylium",
            () -> new BlockItem(NetherBlocks.OLD_WARPED_NYLIUM.get(), new Item.Properties()));

    /**
     * The replica and non-replica nylium items each wrap their own block, so they register as
     * separate ids.
     */
    public static final RegistryObject<BlockItem> OLD_WARPED_NYLIUM_REPLICA_ITEM = ITEMS.register("old_warped_nylium_replica",
            () -> new BlockItem(NetherBlocks.OLD_WARPED_NYLIUM_REPLICA.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> WARPED_NYLIUM_REPLICA_ITEM = ITEMS.register("warped_nylium_replica",
            () -> new BlockItem(NetherBlocks.WARPED_NYLIUM_REPLICA.get(), new Item.Properties()));

    /**
     * A bare Item with no behaviour of its own. Its only setting is m_41487_(1), the same call
     * used on the three warped lamp items below.
     */
    public static final RegistryObject<Item> MUSH_HAT = ITEMS.register("mush_hat",
            () -> new Item(new Item.Properties().m_41487_(1)));

    /**
     * Behaviour comes from MagicalShovelItem; the properties here only pass 1 to m_41503_.
     */
    public static final RegistryObject<Item> MAGICAL_SHOVEL = ITEMS.register("magical_shovel",
            () -> new MagicalShovelItem(new Item.Properties().m_41503_(1)));

    /**
     * Declared as a BlockItem but built as WarplingClusterLanternItem, so callers that see the
     * field type get only BlockItem's API unless they cast.
     */
    public static final RegistryObject<BlockItem> WARPLING_CLUSTER_LANTERN_ITEM = ITEMS.register("warpling_cluster_lantern",
            () -> new WarplingClusterLanternItem(NetherBlocks.WARPLING_CLUSTER_LANTERN.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> WARPLING_CLUSTER_ITEM = ITEMS.register("warpling_cluster",
            () -> new BlockItem(NetherBlocks.WARPLING_CLUSTER.get(), new Item.Properties()));

    /**
     * The lamp has three registered variants (this one, off and awakened), each wrapping a
     * different block and each given m_41487_(1).
     */
    public static final RegistryObject<BlockItem> WARPED_LAMP_ITEM = ITEMS.register("warped_lamp",
            () -> new BlockItem(NetherBlocks.WARPED_LAMP.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<BlockItem> WARPED_LAMP_OFF_ITEM = ITEMS.register("warped_lamp_off",
            () -> new BlockItem(NetherBlocks.WARPED_LAMP_OFF.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<BlockItem> WARPED_LAMP_AWAKENED_ITEM = ITEMS.register("warped_lamp_awakened",
            () -> new BlockItem(NetherBlocks.WARPED_LAMP_AWAKENED.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<BlockItem> WARPED_PEDESTAL_ITEM = ITEMS.register("warped_pedestal",
            () -> new BlockItem(NetherBlocks.WARPED_PEDESTAL.get(), new Item.Properties()));

    /**
     * A plain Item with default properties; any use it has comes from code or data that refers to
     * it by this handle or its id.
     */
    public static final RegistryObject<Item> WARPED_CORE = ITEMS.register("warped_core",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> WARPLING_FACE = ITEMS.register("warpling_face",
            () -> new Item(new Item.Properties()));

    /**
     * Passes 16 to m_41487_, the same value the two kebab items use.
     */
    public static final RegistryObject<Item> CORRUPTED_ENDER_PEARL = ITEMS.register("corrupted_ender_pearl",
            () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<BlockItem> WARPLING_PORTAL_ITEM = ITEMS.register("warpling_portal",
            () -> new BlockItem(NetherBlocks.WARPLING_PORTAL.get(), new Item.Properties()));

    /**
     * Wood-style set for fungal blocks: log, stripped log, wood, stripped wood, planks, stairs,
     * slab and leaves, each a plain BlockItem.
     */
    public static final RegistryObject<BlockItem> FUNGAL_LOG_ITEM = ITEMS.register("fungal_log",
            () -> new BlockItem(NetherBlocks.FUNGAL_LOG.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> STRIPPED_FUNGAL_LOG_ITEM = ITEMS.register("stripped_fungal_log",
            () -> new BlockItem(NetherBlocks.STRIPPED_FUNGAL_LOG.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> FUNGAL_WOOD_ITEM = ITEMS.register("fungal_wood",
            () -> new BlockItem(NetherBlocks.FUNGAL_WOOD.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> STRIPPED_FUNGAL_WOOD_ITEM = ITEMS.register("stripped_fungal_wood",
            () -> new BlockItem(NetherBlocks.STRIPPED_FUNGAL_WOOD.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> FUNGAL_PLANKS_ITEM = ITEMS.register("fungal_planks",
            () -> new BlockItem(NetherBlocks.FUNGAL_PLANKS.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> FUNGAL_STAIRS_ITEM = ITEMS.register("fungal_stairs",
            () -> new BlockItem(NetherBlocks.FUNGAL_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> FUNGAL_SLAB_ITEM = ITEMS.register("fungal_slab",
            () -> new BlockItem(NetherBlocks.FUNGAL_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> FUNGAL_LEAVES_ITEM = ITEMS.register("fungal_leaves",
            () -> new BlockItem(NetherBlocks.FUNGAL_LEAVES.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> FUNGAL_ROCK_ITEM = ITEMS.register("fungal_rock",
            () -> new BlockItem(NetherBlocks.FUNGAL_ROCK.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> FUNGAL_SOIL_ITEM = ITEMS.register("fungal_soil",
            () -> new BlockItem(NetherBlocks.FUNGAL_SOIL.get(), new Item.Properties()));

    /**
     * The polished fungal stone family (block, stairs, slab, wall, button, pressure plate, bricks)
     * maps one-to-one to NetherBlocks entries with matching names.
     */
    public static final RegistryObject<BlockItem> POLISHED_FUNGAL_STONE_ITEM = ITEMS.register("polished_fungal_stone",
            () -> new BlockItem(NetherBlocks.POLISHED_FUNGAL_STONE.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> POLISHED_FUNGAL_STONE_STAIRS_ITEM = ITEMS.register("polished_fungal_stone_stairs",
            () -> new BlockItem(NetherBlocks.POLISHED_FUNGAL_STONE_STAIRS.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> POLISHED_FUNGAL_STONE_SLAB_ITEM = ITEMS.register("polished_fungal_stone_slab",
            () -> new BlockItem(NetherBlocks.POLISHED_FUNGAL_STONE_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> POLISHED_FUNGAL_STONE_WALL_ITEM = ITEMS.register("polished_fungal_stone_wall",
            () -> new BlockItem(NetherBlocks.POLISHED_FUNGAL_STONE_WALL.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> POLISHED_FUNGAL_STONE_BUTTON_ITEM = ITEMS.register("polished_fungal_stone_button",
            () -> new BlockItem(NetherBlocks.POLISHED_FUNGAL_STONE_BUTTON.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> POLISHED_FUNGAL_STONE_PRESSURE_PLATE_ITEM = ITEMS.register("polished_fungal_stone_pressure_plate",
            () -> new BlockItem(NetherBlocks.POLISHED_FUNGAL_STONE_PRESSURE_PLATE.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> POLISHED_FUNGAL_STONE_BRICKS_ITEM = ITEMS.register("polished_fungal_stone_bricks",
            () -> new BlockItem(NetherBlocks.POLISHED_FUNGAL_STONE_BRICKS.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> FUNGAL_PILLAR_ITEM = ITEMS.register("fungal_pillar",
            () -> new BlockItem(NetherBlocks.FUNGAL_PILLAR.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> ONE_FUNGUS_ITEM = ITEMS.register("one_fungus",
            () -> new BlockItem(NetherBlocks.ONE_FUNGUS.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> FUNGUS_VINE_ITEM = ITEMS.register("fungus_vine",
            () -> new BlockItem(NetherBlocks.FUNGUS_VINE.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> WARPED_SPORE_POD_ITEM = ITEMS.register("warped_spore_pod",
            () -> new BlockItem(NetherBlocks.WARPED_SPORE_POD.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> GIFT_BASKET_ITEM = ITEMS.register("gift_basket",
            () -> new BlockItem(NetherBlocks.GIFT_BASKET.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> WARPED_VINE_PILE_ITEM = ITEMS.register("warped_vine_pile",
            () -> new BlockItem(NetherBlocks.WARPED_VINE_PILE.get(), new Item.Properties()));


    /**
     * The blank line above has no effect; registration does not depend on spacing or grouping.
     */
    public static final RegistryObject<BlockItem> PALE_WARPED_NYLIUM_ITEM = ITEMS.register("pale_warped_nylium",
            () -> new BlockItem(NetherBlocks.PALE_WARPED_NYLIUM.get(), new Item.Properties()));

    /**
     * Plain BlockItem; any cauldron behaviour lives in the block obtained from
     * NetherBlocks.AURIC_CAULDRON.
     */
    public static final RegistryObject<BlockItem> AURIC_CAULDRON_ITEM = ITEMS.register("auric_cauldron",
            () -> new BlockItem(NetherBlocks.AURIC_CAULDRON.get(), new Item.Properties()));

    /**
     * Built once when the class loads and shared by every kebab stack. The effect is passed as a
     * supplier, so CustomEffect.WARP_SHIELD.get() runs only when an instance is needed, after
     * effects are registered. 600 ticks is 30 seconds at 20 ticks per second, amplifier 0 is the
     * first level, and probability 1.0f applies it on every use.
     */
    private static final FoodProperties FUNGUS_KEBAB_FOOD = new FoodProperties.Builder()
            .m_38760_(9)
            .m_38758_(0.9f)
            .effect(() -> new MobEffectInstance(CustomEffect.WARP_SHIELD.get(), 600, 0), 1.0f)
            .m_38767_();

    /**
     * The lambda reads FUNGUS_KEBAB_FOOD when the register runs it, by which time class loading
     * has finished and the constant is set.
     */
    public static final RegistryObject<Item> FUNGUS_KEBAB = ITEMS.register("fungus_kebab",
            () -> new Item(new Item.Properties().m_41489_(FUNGUS_KEBAB_FOOD).m_41487_(16)));

    /**
     * The raw variant passes smaller values than the cooked one: 3 versus 9 to m_38760_ and 0.4f
     * versus 0.9f to m_38758_. Its effect lasts 200 ticks, which is 10 seconds, compared with 30
     * seconds for the cooked kebab.
     */
    private static final FoodProperties FUNGUS_KEBAB_RAW_FOOD = new FoodProperties.Builder()
            .m_38760_(3)
            .m_38758_(0.4f)
            .effect(() -> new MobEffectInstance(CustomEffect.WARP_SHIELD.get(), 200, 0), 1.0f)
            .m_38767_();

    /**
     * Has the same stack setting as the cooked kebab; only the food properties differ.
     */
    public static final RegistryObject<Item> FUNGUS_KEBAB_RAW = ITEMS.register("fungus_kebab_raw",
            () -> new Item(new Item.Properties().m_41489_(FUNGUS_KEBAB_RAW_FOOD).m_41487_(16)));

    /**
     * All four armor pieces use the vanilla NETHERITE material and a piece type, and each has
     * m_41486_() called with no argument. Any behaviour beyond vanilla armor comes from
     * AuricArmorItem.
     */
    public static final RegistryObject<ArmorItem> AURIC_NETHERITE_HELMET = ITEMS.register("auric_netherite_helmet",
            () -> new AuricArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.HELMET,
                    new Item.Properties().m_41486_()));

    public static final RegistryObject<ArmorItem> AURIC_NETHERITE_CHESTPLATE = ITEMS.register("auric_netherite_chestplate",
            () -> new AuricArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().m_41486_()));

    public static final RegistryObject<ArmorItem> AURIC_NETHERITE_LEGGINGS = ITEMS.register("auric_netherite_leggings",
            () -> new AuricArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().m_41486_()));

    public static final RegistryObject<ArmorItem> AURIC_NETHERITE_BOOTS = ITEMS.register("auric_netherite_boots",
            () -> new AuricArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.BOOTS,
                    new Item.Properties().m_41486_()));

    /**
     * Call this from mod setup with the mod event bus. Until it has run, none of the suppliers
     * above execute, and every handle's get() fails.
     */
    public static void register(IEventBus bus) {
        // This attaches the register to the bus as a listener; each entry is then created when the
        // bus posts the item registration event.
        ITEMS.register(bus);
    }
}
