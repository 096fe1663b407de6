// Plain stand-in for Minecraft 1.20.1 (see README): the vanilla items the mod uses, registered under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_41912_ = register("gold_block", new BlockItem(Blocks.f_50074_, new Item.Properties()));
    public static final Item f_41954_ = register("crimson_fungus", new BlockItem(Blocks.f_50700_, new Item.Properties()));
    public static final Item f_41955_ = register("warped_fungus", new BlockItem(Blocks.f_50691_, new Item.Properties()));
    /**
     * A plain Item here, not a BlockItem as in Minecraft, so it places no block; netherrack,
     * crying obsidian and nether wart below are the same.
     */
    public static final Item f_41844_ = register("warped_roots", new Item(new Item.Properties()));
    public static final Item f_42048_ = register("netherrack", new Item(new Item.Properties()));
    public static final Item f_42754_ = register("crying_obsidian", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42419_ = register("netherite_scrap", new Item(new Item.Properties().m_41486_()));
    public static final Item f_42480_ = register("netherite_helmet", armor(ArmorItem.Type.HELMET));
    public static final Item f_42481_ = register("netherite_chestplate", armor(ArmorItem.Type.CHESTPLATE));
    public static final Item f_42482_ = register("netherite_leggings", armor(ArmorItem.Type.LEGGINGS));
    public static final Item f_42483_ = register("netherite_boots", armor(ArmorItem.Type.BOOTS));
    public static final Item f_42525_ = register("glowstone_dust", new Item(new Item.Properties()));
    public static final Item f_42585_ = register("blaze_rod", new Item(new Item.Properties()));
    public static final Item f_42586_ = register("ghast_tear", new Item(new Item.Properties()));
    public static final Item f_42587_ = register("gold_nugget", new Item(new Item.Properties()));
    public static final Item f_42588_ = register("nether_wart", new Item(new Item.Properties()));
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /**
     * A plain Item here, unlike Minecraft's SpawnEggItem, so using it spawns no villager.
     */
    public static final Item f_42601_ = register("villager_spawn_egg", new Item(new Item.Properties()));
    public static final Item f_42692_ = register("quartz", new Item(new Item.Properties()));
    public static final Item f_42736_ = register("splash_potion", new ThrowablePotionItem(new Item.Properties().m_41487_(1)));
    /**
     * A plain Item here, not Minecraft's TippedArrowItem.
     */
    public static final Item f_42738_ = register("tipped_arrow", new Item(new Item.Properties()));
    public static final Item f_42739_ = register("lingering_potion", new ThrowablePotionItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42386_ = register("iron_axe", new AxeItem(new Item.Properties().m_41503_(250)));
    public static final Item f_42499_ = register("bone_meal", new BoneMealItem(new Item.Properties()));

    private static Item armor(ArmorItem.Type type) {
        return new ArmorItem(ArmorMaterials.NETHERITE, type, new Item.Properties().m_41486_());
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
