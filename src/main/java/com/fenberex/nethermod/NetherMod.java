/*
 * Bootstraps the mod. The constructor attaches each of the mod's deferred registers to the mod
 * event bus, registers the network and both config specs, and then adds listeners for entity
 * attributes, spawn rules, common setup and vanilla-tab filtering. The mod's own creative tab is
 * built lazily from NetherItems.ITEMS, minus TAB_HIDDEN, in fixed groups, with the four mod
 * potions inserted between armor and the remaining items. Common setup is queued to the main
 * thread; it gives two vanilla items one shared food value and adds a single brewing recipe. The
 * nested ClientModEvents class is subscribed only on the client dist, where it wires entity
 * renderers, render layers, particle providers, model layers and a player layer.
 */
package com.fenberex.nethermod;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.block.entity.ModBlockEntityTypes;
import com.fenberex.nethermod.client.model.WarpedmanModel;
import com.fenberex.nethermod.client.model.WarplingModel;
import com.fenberex.nethermod.client.model.WarplingTraderModel;
import com.fenberex.nethermod.client.model.WarplingerModel;
import com.fenberex.nethermod.client.particle.AuricMeltParticle;
import com.fenberex.nethermod.client.particle.OldWarpedSporeParticle;
import com.fenberex.nethermod.client.particle.SmallDustParticle;
import com.fenberex.nethermod.client.particle.WarpMistParticle;
import com.fenberex.nethermod.client.particle.WarpedSporeCloudParticle;
import com.fenberex.nethermod.client.particle.WarplingFootprintParticle;
import com.fenberex.nethermod.client.particle.WarplingWindParticle;
import com.fenberex.nethermod.client.renderer.AuricCauldronBlockEntityRenderer;
import com.fenberex.nethermod.client.renderer.GiftBasketBlockEntityRenderer;
import com.fenberex.nethermod.client.renderer.WarpShieldLayer;
import com.fenberex.nethermod.client.renderer.WarpedPedestalRenderer;
import com.fenberex.nethermod.client.renderer.WarpedmanRenderer;
import com.fenberex.nethermod.client.renderer.WarplingRenderer;
import com.fenberex.nethermod.client.renderer.WarplingTraderRenderer;
import com.fenberex.nethermod.client.renderer.WarplingerRenderer;
import com.fenberex.nethermod.config.NetherClientConfig;
import com.fenberex.nethermod.config.NetherConfig;
import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.entity.ModEntityTypes;
import com.fenberex.nethermod.entity.custom.Warpedman;
import com.fenberex.nethermod.entity.custom.Warpling;
import com.fenberex.nethermod.entity.custom.WarplingTrader;
import com.fenberex.nethermod.entity.custom.Warplinger;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.loot.ModLootModifiers;
import com.fenberex.nethermod.network.NetherNetwork;
import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.potion.NetherPotions;
import com.fenberex.nethermod.sound.CustomSounds;
import com.fenberex.nethermod.worldgen.ModFeatures;
import com.fenberex.nethermod.worldgen.ModPlacementModifiers;
import com.fenberex.nethermod.worldgen.ModStructurePieceTypes;
import com.fenberex.nethermod.worldgen.ModStructureTypes;
import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(NetherMod.MODID)
public class NetherMod {
    // Must match the modId in mods.toml
    public static final String MODID = "nether_awakened";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Holds only the tab entry. Nothing is registered until the constructor calls
     * CREATIVE_MODE_TABS.register(modEventBus).
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    // Items that are registered but kept out of the mod's creative tab
    private static final Set<RegistryObject<? extends Item>> TAB_HIDDEN = Set.of(
            NetherItems.WARPLING_PORTAL_ITEM,
            NetherItems.WARPLING_CLUSTER_ITEM,
            NetherItems.MAGICAL_SHOVEL,
            NetherItems.MUSH_HAT,
            NetherItems.WARPED_NYLIUM_REPLICA_ITEM,
            NetherItems.OLD_WARPED_NYLIUM_REPLICA_ITEM,
            NetherItems.WARPED_CORE,
            NetherItems.WARPLING_FACE
    );

    // Creative tab ordered as: spawn eggs, blocks, food, armor, potions, everything else
    @SuppressWarnings("unused")
    public static final RegistryObject<CreativeModeTab> NETHER_AWAKENED_TAB = CREATIVE_MODE_TABS.register("nether_awakened", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237113_("Nether Awakened"))
            .m_257737_(() -> new ItemStack(NetherItems.OLD_WARPED_STEM_ITEM.get()))
            .m_257501_((parameters, output) -> {
                // The filter compares the RegistryObject entries themselves against TAB_HIDDEN
                // before get() resolves them to items. Hidden items therefore stay registered but
                // never reach any of the passes below.
                List<Item> items = NetherItems.ITEMS.getEntries().stream()
                        .filter(entry -> !TAB_HIDDEN.contains(entry))
                        .map(entry -> entry.get())
                        .toList();
                // The four passes rescan the same list. The grouping in the tab comes from the
                // order of these calls, not from the order of the items, and within a group items
                // keep the order the stream yields them.
                items.stream().filter(item -> item instanceof SpawnEggItem).forEach(output::m_246326_);
                items.stream().filter(item -> item instanceof BlockItem).forEach(output::m_246326_);
                items.stream().filter(NetherMod::isTabFood).forEach(output::m_246326_);
                items.stream().filter(NetherMod::isTabArmor).forEach(output::m_246326_);

                // Potions are not entries of NetherItems, so they are added separately. Each of
                // the four mod potions becomes four stacks, one per container item, for 16 stacks
                // in all. isModPotionStack must list the same potions and containers, or these
                // stacks would also show up in the vanilla tabs.
                for (RegistryObject<Potion> potion : List.of(
                        NetherPotions.VINE_GRIP,
                        NetherPotions.STRONG_VINE_GRIP,
                        NetherPotions.WARP_SHIELD,
                        NetherPotions.STRONG_WARP_SHIELD
                )) {
                    output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), potion.get()));
                    output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potion.get()));
                    output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42739_), potion.get()));
                    output.m_246342_(PotionUtils.m_43549_(new ItemStack(Items.f_42738_), potion.get()));
                }

                // isTabOther is the negation of all four item filters. Items already placed as
                // spawn eggs, blocks, food or armor are therefore not added again here.
                items.stream().filter(NetherMod::isTabOther).forEach(output::m_246326_);
            })
            .m_257652_());

    /**
     * Food is matched by identity against exactly two registered items, not by food properties.
     * Any other food item falls into the last group unless it is added here.
     */
    private static boolean isTabFood(Item item) {
        return item == NetherItems.FUNGUS_KEBAB.get() || item == NetherItems.FUNGUS_KEBAB_RAW.get();
    }

    /**
     * Matched by type, so any subclass of ArmorItem joins this group.
     */
    private static boolean isTabArmor(Item item) {
        return item instanceof ArmorItem;
    }

    private static boolean isTabOther(Item item) {
        return !(item instanceof SpawnEggItem)
                && !(item instanceof BlockItem)
                && !isTabFood(item)
                && !isTabArmor(item);
    }

    /**
     * The tab's icon and contents lambdas call get() only when the tab is built, not at
     * construction. Registering CREATIVE_MODE_TABS after the other registers therefore reads no
     * unfilled entries here.
     */
    public NetherMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        CustomSounds.register(modEventBus);
        NetherItems.register(modEventBus);
        NetherBlocks.register(modEventBus);
        ModBlockEntityTypes.register(modEventBus);
        CustomEffect.register(modEventBus);
        ModEntityTypes.register(modEventBus);
        ModFeatures.register(modEventBus);
        ModPlacementModifiers.register(modEventBus);
        ModStructurePieceTypes.register(modEventBus);
        ModStructureTypes.register(modEventBus);
        ModParticleTypes.register(modEventBus);
        ModLootModifiers.register(modEventBus);
        NetherPotions.register(modEventBus);
        NetherNetwork.register();

        // The COMMON spec is loaded on both sides, while the CLIENT spec is used only on clients.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, NetherConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, NetherClientConfig.SPEC);

        CREATIVE_MODE_TABS.register(modEventBus);

        // Puts this instance on the Forge game bus so that its @SubscribeEvent instance method
        // receives ServerStartingEvent. The mod-bus handlers below are added as explicit listeners
        // instead.
        MinecraftForge.EVENT_BUS.register(this);

        // addListener infers each event type from the single parameter of the method reference.
        // Each of these methods must therefore take exactly one event argument.
        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::registerSpawnPlacement);
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::removeModPotionsFromVanillaTabs);
    }

    // The mod's potions are shown in its own tab only, so drop them from the vanilla tabs
    private void removeModPotionsFromVanillaTabs(BuildCreativeModeTabContentsEvent event) {
        // Only the two listed vanilla tab keys are filtered. Every other tab, including the mod's
        // own, returns unchanged.
        var key = event.getTabKey();
        if (key != CreativeModeTabs.f_256839_ && key != CreativeModeTabs.f_256797_) {
            return;
        }
        // Entries are removed through the iterator rather than through the map, which is how
        // elements can be dropped while the loop is still walking the entries.
        var it = event.getEntries().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            if (isModPotionStack(entry.getKey())) {
                it.remove();
            }
        }
    }

    /**
     * Two-step test. The item must first be one of the four containers used in the mod tab. Only
     * then is the stored potion read and compared with the four mod potions. Any other stack
     * returns false without reading potion data.
     */
    private static boolean isModPotionStack(ItemStack stack) {
        var item = stack.m_41720_();
        if (item != Items.f_42589_ && item != Items.f_42736_ && item != Items.f_42739_ && item != Items.f_42738_) {
            return false;
        }
        Potion potion = PotionUtils.m_43579_(stack);
        return potion == NetherPotions.VINE_GRIP.get()
                || potion == NetherPotions.STRONG_VINE_GRIP.get()
                || potion == NetherPotions.WARP_SHIELD.get()
                || potion == NetherPotions.STRONG_WARP_SHIELD.get();
    }

    /**
     * Each mod entity type receives the attribute supplier built from its own class's
     * createAttributes builder. A living entity type needs an entry here before it can be spawned.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntityTypes.WARPLING.get(), Warpling.createAttributes().m_22265_());
        event.put(ModEntityTypes.WARPEDMAN.get(), Warpedman.createAttributes().m_22265_());
        event.put(ModEntityTypes.WARPLINGER.get(), Warplinger.createAttributes().m_22265_());
        event.put(ModEntityTypes.WARPLING_TRADER.get(), WarplingTrader.createAttributes().m_22265_());
    }

    /**
     * All four types spawn on the ground, checked against the MOTION_BLOCKING_NO_LEAVES heightmap.
     * REPLACE overrides any placement already registered for the same type. Three types use
     * Mob::m_217057_ as their spawn predicate, while WARPEDMAN uses Monster::m_219013_.
     */
    private void registerSpawnPlacement(SpawnPlacementRegisterEvent event) {
        event.register(ModEntityTypes.WARPLING.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntityTypes.WARPEDMAN.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntityTypes.WARPLINGER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntityTypes.WARPLING_TRADER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda to the main thread after the parallel setup phase. This
        // matters because the lambda writes static item fields and the global brewing registry.
        event.enqueueWork(() -> {
            // Makes both vanilla fungi edible
            FoodProperties fungusFood = new FoodProperties.Builder()
                    .m_38760_(1)
                    .m_38758_(0.1F)
                    .m_38767_();
            // Both items point at the same FoodProperties instance, built with the values 1 and
            // 0.1F, and this replaces whatever food value they had before.
            Items.f_41955_.f_41380_ = fungusFood;
            Items.f_41954_.f_41380_ = fungusFood;
            // Called inside the queued work, so the recipe is added only once the mod's potions
            // exist and NetherPotions.WARP_SHIELD.get() can resolve.
            registerBrewingRecipes();
        });
    }

    private void registerBrewingRecipes() {
        // The brewing registry asks isInput and isIngredient whether a pair of stacks is accepted,
        // then asks getOutput for the result.
        BrewingRecipeRegistry.addRecipe(new IBrewingRecipe() {
            @Override
            public boolean isInput(ItemStack stack) {
                // Both the container item and its stored potion must match. The same container
                // holding Potions.f_43602_ is the only accepted input, and any other potion is
                // rejected.
                return stack.m_41720_() == Items.f_42589_ && PotionUtils.m_43579_(stack) == Potions.f_43602_;
            }

            @Override
            public boolean isIngredient(ItemStack ingredient) {
                // Accepts any stack for which m_150930_ matches Items.f_41955_, one of the two
                // items given food values in commonSetup.
                return ingredient.m_150930_(Items.f_41955_);
            }

            @Override
            public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
                // Repeats both checks so the method holds for any pair it is handed. A matching
                // pair yields a new container stack carrying WARP_SHIELD, whatever the input stack
                // held. Any other pair returns ItemStack.f_41583_.
                if (isInput(input) && isIngredient(ingredient)) {
                    return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), NetherPotions.WARP_SHIELD.get());
                }
                return ItemStack.f_41583_;
            }
        });
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    /**
     * Subscribed automatically on the mod bus and only for the client dist. These static handlers,
     * and the client-only classes they name, are never reached on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Each entity type is paired with a renderer constructor reference. The renderer is
            // built later from that factory, not at this call.
            EntityRenderers.m_174036_(ModEntityTypes.WARPLING.get(), WarplingRenderer::new);
            EntityRenderers.m_174036_(ModEntityTypes.WARPEDMAN.get(), WarpedmanRenderer::new);
            EntityRenderers.m_174036_(ModEntityTypes.WARPLINGER.get(), WarplingerRenderer::new);
            EntityRenderers.m_174036_(ModEntityTypes.WARPLING_TRADER.get(), WarplingTraderRenderer::new);

            // Blocks with transparent texture parts
            ItemBlockRenderTypes.setRenderLayer(NetherBlocks.WARPLING_CLUSTER_LANTERN.get(), RenderType.m_110463_());
            // The render layer is set per block, so each lamp variant (on, off and awakened) needs
            // its own call.
            ItemBlockRenderTypes.setRenderLayer(NetherBlocks.WARPED_LAMP.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(NetherBlocks.WARPED_LAMP_OFF.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(NetherBlocks.WARPED_LAMP_AWAKENED.get(), RenderType.m_110463_());

            // The fungus and spore blocks use the same render type as the lantern and lamps above.
            ItemBlockRenderTypes.setRenderLayer(NetherBlocks.ONE_FUNGUS.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(NetherBlocks.FUNGUS_VINE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(NetherBlocks.WARPED_SPORE_POD.get(), RenderType.m_110463_());
        }

        @SubscribeEvent
        public static void onRegisterParticleFactories(RegisterParticleProvidersEvent event) {
            // Each particle type is bound to a provider constructor that receives that type's
            // sprite set. WARPED_DUST and CLUSTER_DUST share the SmallDustParticle.Provider class
            // but get separate sprite sets.
            event.registerSpriteSet(ModParticleTypes.OLD_WARPED_SPORE.get(), OldWarpedSporeParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.WARPED_SPORE_CLOUD.get(), WarpedSporeCloudParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.WARP_MIST.get(), WarpMistParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.WARPED_DUST.get(), SmallDustParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.CLUSTER_DUST.get(), SmallDustParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.WARPLING_WIND.get(), WarplingWindParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.AURIC_MELT.get(), AuricMeltParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.WARPLING_FOOTPRINT.get(), WarplingFootprintParticle.Provider::new);
        }

        @SubscribeEvent
        public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Pairs each model's LAYER_LOCATION with the createBodyLayer factory from the same
            // model class.
            event.registerLayerDefinition(WarplingModel.LAYER_LOCATION, WarplingModel::createBodyLayer);
            event.registerLayerDefinition(WarplingerModel.LAYER_LOCATION, WarplingerModel::createBodyLayer);
            event.registerLayerDefinition(WarplingTraderModel.LAYER_LOCATION, WarplingTraderModel::createBodyLayer);
            event.registerLayerDefinition(WarpedmanModel.LAYER_LOCATION, WarpedmanModel::createBodyLayer);
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Binds each of the three block entity types to a renderer constructor reference,
            // called later with the renderer context.
            event.registerBlockEntityRenderer(ModBlockEntityTypes.AURIC_CAULDRON.get(), AuricCauldronBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntityTypes.GIFT_BASKET.get(), GiftBasketBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntityTypes.WARPED_PEDESTAL.get(), WarpedPedestalRenderer::new);
        }

        @SubscribeEvent
        public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
            // Walks every skin name the event reports and adds one WarpShieldLayer to each
            // renderer that is a PlayerRenderer. Any other renderer is skipped by the pattern
            // match.
            for (String skinName : event.getSkins()) {
                if (event.getSkin(skinName) instanceof PlayerRenderer playerRenderer) {
                    playerRenderer.m_115326_(new WarpShieldLayer<>(playerRenderer));
                }
            }
        }
    }
}
