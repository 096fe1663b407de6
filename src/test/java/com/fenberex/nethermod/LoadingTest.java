/*
 * Checks what the mod has set up once loading finishes. It counts mod-namespaced entries per
 * registry and checks the network channel's message ids, entity attributes and spawn placements,
 * and the creative tab layout. It also covers brewing and its JEI recipe, values read from a
 * config file, and ids saved under older names. modEntries is the shared counter. The config test
 * loads a file written to a temporary directory and reloads the config in a finally block so later
 * tests do not run with it.
 */
package com.fenberex.nethermod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.block.custom.WarpedPedestalBlock;
import com.fenberex.nethermod.block.entity.ModBlockEntityTypes;
import com.fenberex.nethermod.block.entity.WarpedPedestalBlockEntity;
import com.fenberex.nethermod.compat.jei.NetherAwakenedJeiPlugin;
import com.fenberex.nethermod.entity.ModEntityTypes;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.network.CoreAwakenPacket;
import com.fenberex.nethermod.network.CoreClaimRequestPacket;
import com.fenberex.nethermod.network.CoreRaisePacket;
import com.fenberex.nethermod.network.GoldenHeartSyncPacket;
import com.fenberex.nethermod.network.LampRevivePacket;
import com.fenberex.nethermod.network.NetherNetwork;
import com.fenberex.nethermod.network.VineWrapSyncPacket;
import com.fenberex.nethermod.potion.NetherPotions;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.library.RecipeRegistration;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

/** Jobs A1-A7: the mod as the start loads it. */
class LoadingTest extends TestGame {

    private static <T> long modEntries(net.minecraft.resources.ResourceKey<? extends net.minecraft.core.Registry<T>> key) {
        // Counts only keys whose namespace equals the mod id, so vanilla entries in the same
        // registry do not count.
        return ForgeRegistry.of(key).getKeys().stream().filter(id -> id.m_135827_().equals(NetherMod.MODID)).count();
    }

    @Test
    void everyRegistryHoldsTheModsEntriesAndTheChannelItsSixPackets() {
        assertSame(NetherMod.class, GAME.mod().getClass());
        // The counts are exact, so adding or removing any mod entry in one of these registries
        // fails the matching line.
        assertEquals(39, modEntries(Registries.f_256747_));
        assertEquals(54, modEntries(Registries.f_256913_));
        assertEquals(6, modEntries(Registries.f_256922_));
        assertEquals(4, modEntries(ForgeRegistries.Keys.ENTITY_TYPES));
        assertEquals(4, modEntries(ForgeRegistries.Keys.MOB_EFFECTS));
        assertEquals(4, modEntries(ForgeRegistries.Keys.POTIONS));
        assertEquals(19, modEntries(ForgeRegistries.Keys.SOUND_EVENTS));
        assertEquals(8, modEntries(ForgeRegistries.Keys.PARTICLE_TYPES));
        assertEquals(4, modEntries(ForgeRegistries.Keys.FEATURES));
        assertEquals(1, modEntries(Registries.f_256843_));
        assertEquals(1, modEntries(Registries.f_256938_));
        assertEquals(1, modEntries(Registries.f_256786_));
        assertEquals(2, modEntries(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        assertEquals(1, modEntries(Registries.f_279569_));
        // The order matters: the config test below takes index 0 as the common config.
        assertEquals(List.of(ModConfig.Type.COMMON, ModConfig.Type.CLIENT),
                ModLoadingContext.get().getConfigs().stream().map(ModConfig::getType).toList());

        List<Class<?>> packets = List.of(VineWrapSyncPacket.class, GoldenHeartSyncPacket.class, CoreRaisePacket.class,
                CoreClaimRequestPacket.class, CoreAwakenPacket.class, LampRevivePacket.class);
        // Each packet's id must equal its index in the list, so the order the channel registers
        // them in is pinned here. Reordering changes the ids and fails the loop.
        var types = NetherNetwork.CHANNEL.getMessageTypes();
        assertEquals(packets.size(), types.size());
        for (int id = 0; id < packets.size(); id++) {
            assertEquals(id, types.get(id).id());
            assertSame(packets.get(id), types.get(id).type());
        }
    }

    @Test
    void everyEntityTypeHasAttributesAndAGroundSpawnPlacement() {
        // Map.of gives no iteration order, which does not matter here because each type is checked
        // on its own.
        Map<EntityType<?>, Double> maxHealth = Map.of(ModEntityTypes.WARPLING.get(), 8.0,
                ModEntityTypes.WARPEDMAN.get(), 20.0, ModEntityTypes.WARPLINGER.get(), 8.0,
                ModEntityTypes.WARPLING_TRADER.get(), 12.0);
        maxHealth.forEach((type, health) -> {
            assertEquals(health, DefaultAttributes.m_22297_(type).values().get(Attributes.f_22276_));
            // Each type must use the ON_GROUND placement with the MOTION_BLOCKING_NO_LEAVES
            // heightmap.
            assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.m_21752_(type));
            assertEquals(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnPlacements.m_21765_(type));
        });
    }

    @Test
    void creativeTabListsTheModInItsOrderAndVanillaPotionTabsLoseModPotions() {
        CreativeModeTab tab = NetherMod.NETHER_AWAKENED_TAB.get();
        // The tab's stacks are reduced to their items. The layout is located by the first block
        // item and by the first of the four container items, named potions here.
        List<Item> items = tab.m_261235_().stream().map(ItemStack::m_41720_).toList();
        int firstBlock = items.indexOf(NetherItems.OLD_WARPED_STEM_ITEM.get());
        int potions = items.indexOf(Items.f_42589_);
        // Four spawn eggs occupy indices 0 to 3. Block items follow up to six places before the
        // first container.
        assertEquals(4, firstBlock);
        assertTrue(items.subList(0, firstBlock).stream().allMatch(i -> i instanceof SpawnEggItem));
        assertTrue(items.subList(firstBlock, potions - 6).stream().allMatch(i -> i instanceof BlockItem));
        // The two kebab items take the fifth- and sixth-last places before the containers, and
        // four armour items fill the last four.
        assertEquals(List.of(NetherItems.FUNGUS_KEBAB.get(), NetherItems.FUNGUS_KEBAB_RAW.get()), items.subList(potions - 6, potions - 4));
        assertTrue(items.subList(potions - 4, potions).stream().allMatch(i -> i instanceof ArmorItem));
        List<Item> containers = List.of(Items.f_42589_, Items.f_42736_, Items.f_42739_, Items.f_42738_);
        // Sixteen container stacks follow. Nothing after them may be a container, block item,
        // armour or spawn egg.
        assertTrue(items.subList(potions, potions + 16).stream().allMatch(containers::contains));
        assertTrue(items.subList(potions + 16, items.size()).stream().noneMatch(i -> containers.contains(i)
                || i instanceof BlockItem || i instanceof ArmorItem || i instanceof SpawnEggItem));
        // These items are registered but must not appear in the tab.
        for (var hidden : List.of(NetherItems.MAGICAL_SHOVEL, NetherItems.MUSH_HAT, NetherItems.WARPED_CORE,
                NetherItems.WARPLING_FACE, NetherItems.WARPLING_PORTAL_ITEM, NetherItems.WARPLING_CLUSTER_ITEM,
                NetherItems.WARPED_NYLIUM_REPLICA_ITEM, NetherItems.OLD_WARPED_NYLIUM_REPLICA_ITEM)) {
            assertFalse(items.contains(hidden.get()), hidden.getId().toString());
        }

        // Each of the two vanilla tabs must be non-empty so the check below cannot pass vacuously.
        // None of its stacks may carry one of the mod's four potions.
        for (var key : List.of(CreativeModeTabs.f_256839_, CreativeModeTabs.f_256797_)) {
            CreativeModeTab vanilla = ForgeRegistry.of(Registries.f_279569_).getValue(key.m_135782_());
            assertFalse(vanilla.m_261235_().isEmpty());
            assertTrue(vanilla.m_261235_().stream().noneMatch(stack -> List.of(NetherPotions.VINE_GRIP.get(),
                    NetherPotions.STRONG_VINE_GRIP.get(), NetherPotions.WARP_SHIELD.get(),
                    NetherPotions.STRONG_WARP_SHIELD.get()).contains(PotionUtils.m_43579_(stack))));
        }
    }

    @Test
    void vanillaFungiAreEdibleAfterCommonSetup() {
        // The food value read here must be 1, and the second item must hold the very same food
        // object, not an equal copy.
        assertEquals(1, Items.f_41955_.f_41380_.m_38744_());
        assertSame(Items.f_41955_.f_41380_, Items.f_41954_.f_41380_);
    }

    @Test
    void awkwardPotionAndWarpedFungusBrewWarpShieldAndJeiShowsIt() {
        ItemStack awkward = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        // With the awkward stack as base, the first item brews warp shield, while the other item
        // gives an empty result.
        ItemStack out = BrewingRecipeRegistry.getOutput(awkward, new ItemStack(Items.f_41955_));
        assertSame(NetherPotions.WARP_SHIELD.get(), PotionUtils.m_43579_(out));
        assertTrue(BrewingRecipeRegistry.getOutput(awkward, new ItemStack(Items.f_41954_)).m_41619_());

        // The JEI plugin is run on its own registration. Exactly one brewing recipe must come out,
        // with that item as its first ingredient.
        var recipes = RecipeRegistration.run(new NetherAwakenedJeiPlugin()).recipes.get(RecipeTypes.BREWING);
        assertEquals(1, recipes.size());
        var recipe = (RecipeRegistration.BrewingRecipe) recipes.get(0);
        assertSame(Items.f_41955_, recipe.getIngredients().get(0).m_41720_());
        assertSame(NetherPotions.WARP_SHIELD.get(), PotionUtils.m_43579_(recipe.getPotionOutput()));
    }

    /** The pedestal's maximum charge comes from the common config file. */
    @Test
    void aValueInTheCommonConfigFileChangesThePedestalMaximum(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception {
        // Index 0 is the common config, as the ordering check above requires.
        ModConfig common = ModLoadingContext.get().getConfigs().get(0);
        Files.createDirectories(dir.resolve("config"));
        // With maxCharges = 1, the first click charges the pedestal and the second is refused.
        // Only one of the three obsidian is spent (3 - 1 = 2).
        Files.writeString(dir.resolve("config").resolve(common.getFileName()), "[ancient_pedestal]\nmaxCharges = 1\n");
        common.load(dir);
        try {
            ServerLevel level = overworld();
            BlockPos pos = area();
            // An empty pedestal, so the first charge is taken and the second is over the maximum.
            level.m_46597_(pos, NetherBlocks.WARPED_PEDESTAL.get().m_49966_().m_61124_(WarpedPedestalBlock.CHARGES, 0));
            ServerPlayer player = player(level, pos.m_7918_(1, 0, 0));
            ItemStack obsidian = new ItemStack(Items.f_42754_, 3);
            player.m_21008_(InteractionHand.MAIN_HAND, obsidian);
            rightClick(player, pos);
            rightClick(player, pos);
            assertEquals(1, ((WarpedPedestalBlockEntity) level.m_7702_(pos)).getCharges());
            assertEquals(2, obsidian.m_41613_());
        } finally {
            // Runs even when an assertion fails, so the one-charge file is no longer the loaded
            // config when other tests run.
            common.load(dir.resolve("none"));
        }
    }

    @Test
    void oldIdsFromASaveAreRemappedToTheCurrentEntries() {
        // The saved-id map gives old names per registry. gilding_cauldron appears in two
        // registries and must map in each, to the block and to the block entity type.
        FMLLoader.loadSavedIds(Map.of(
                Registries.f_256747_, List.of(new ResourceLocation(NetherMod.MODID, "gilding_cauldron"),
                        new ResourceLocation(NetherMod.MODID, "two_funguses")),
                Registries.f_256913_, List.of(new ResourceLocation(NetherMod.MODID, "gilded_netherite_boots"),
                        new ResourceLocation(NetherMod.MODID, "three_funguses")),
                Registries.f_256922_, List.of(new ResourceLocation(NetherMod.MODID, "gilding_cauldron"))));
        assertSame(NetherBlocks.AURIC_CAULDRON.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation(NetherMod.MODID, "gilding_cauldron")));
        assertSame(NetherBlocks.ONE_FUNGUS.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation(NetherMod.MODID, "two_funguses")));
        assertSame(NetherItems.AURIC_NETHERITE_BOOTS.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation(NetherMod.MODID, "gilded_netherite_boots")));
        assertSame(NetherItems.ONE_FUNGUS_ITEM.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation(NetherMod.MODID, "three_funguses")));
        assertSame(ModBlockEntityTypes.AURIC_CAULDRON.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(NetherMod.MODID, "gilding_cauldron")));
        // A saved stack under an old id loads as the current item.
        var tag = new net.minecraft.nbt.CompoundTag();
        tag.m_128359_("id", "nether_awakened:gilded_netherite_boots");
        tag.m_128344_("Count", (byte) 1);
        // The stack's id is read through the same remapping, so an item saved under an old name
        // loads as the current item.
        assertSame(NetherItems.AURIC_NETHERITE_BOOTS.get(), ItemStack.m_41712_(tag).m_41720_());
    }
}
