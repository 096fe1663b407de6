/*
 * Defines the mod's block entity types in one deferred register under the nether_awakened
 * namespace, and ties each type to a single block from NetherBlocks and that entity's constructor.
 * Entries are only created when the register's event fires. So register must be handed the mod
 * event bus at startup before any RegistryObject here can return a type, including the one the
 * gift basket's constructor reads.
 */
package com.fenberex.nethermod.block.entity;

import com.fenberex.nethermod.block.NetherBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntityTypes {

    /**
     * Every type below must be added to this register before register is called on the bus, and
     * their ids become nether_awakened plus the given name.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "nether_awakened");

    /**
     * Each supplier reads its block with get(), so it must run only at registration time, once the
     * blocks are in place; the same pattern repeats for every entry below.
     */
    public static final RegistryObject<BlockEntityType<WarplingClusterLanternBlockEntity>> WARPLING_CLUSTER_LANTERN =
            BLOCK_ENTITIES.register("warpling_cluster_lantern", () -> BlockEntityType.Builder.m_155273_(
                    WarplingClusterLanternBlockEntity::new, NetherBlocks.WARPLING_CLUSTER_LANTERN.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<WarpedLampBlockEntity>> WARPED_LAMP =
            BLOCK_ENTITIES.register("warped_lamp", () -> BlockEntityType.Builder.m_155273_(
                    WarpedLampBlockEntity::new, NetherBlocks.WARPED_LAMP.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<WarpedSporePodBlockEntity>> WARPED_SPORE_POD =
            BLOCK_ENTITIES.register("warped_spore_pod", () -> BlockEntityType.Builder.m_155273_(
                    WarpedSporePodBlockEntity::new, NetherBlocks.WARPED_SPORE_POD.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<AuricCauldronBlockEntity>> AURIC_CAULDRON =
            BLOCK_ENTITIES.register("auric_cauldron", () -> BlockEntityType.Builder.m_155273_(
                    AuricCauldronBlockEntity::new, NetherBlocks.AURIC_CAULDRON.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<GiftBasketBlockEntity>> GIFT_BASKET =
            BLOCK_ENTITIES.register("gift_basket", () -> BlockEntityType.Builder.m_155273_(
                    GiftBasketBlockEntity::new, NetherBlocks.GIFT_BASKET.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<WarpedPedestalBlockEntity>> WARPED_PEDESTAL =
            BLOCK_ENTITIES.register("warped_pedestal", () -> BlockEntityType.Builder.m_155273_(
                    WarpedPedestalBlockEntity::new, NetherBlocks.WARPED_PEDESTAL.get())
                    .m_58966_(null));

    /**
     * Passes the register to the mod event bus; without this call none of these types is ever
     * created.
     */
    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
