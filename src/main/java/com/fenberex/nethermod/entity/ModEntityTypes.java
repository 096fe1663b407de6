/*
 * Registers four entity types with a Forge deferred register under the namespace
 * "nether_awakened", and attaches that register to an event bus. Each entry pairs a constructor
 * reference with a mob category, two size floats and a string id made from the same namespace and
 * path it is registered under. The public fields are lazy RegistryObject handles, and they resolve
 * only after register has attached the deferred register to the bus.
 */
package com.fenberex.nethermod.entity;

import com.fenberex.nethermod.entity.custom.Warpedman;
import com.fenberex.nethermod.entity.custom.Warpling;
import com.fenberex.nethermod.entity.custom.WarplingTrader;
import com.fenberex.nethermod.entity.custom.Warplinger;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    /**
     * Every ResourceLocation below repeats this namespace by hand, so a change here must be made
     * in all four ids as well.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "nether_awakened");

    public static final RegistryObject<EntityType<Warpling>> WARPLING = ENTITY_TYPES.register("warpling",
            () -> EntityType.Builder.<Warpling>m_20704_(Warpling::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.8f).m_20719_()
                    .m_20712_(new ResourceLocation("nether_awakened", "warpling").toString()));

    /**
     * Unlike the three creature entries, this monster entry is taller (1.45 instead of 0.8) and
     * does not call m_20719_.
     */
    public static final RegistryObject<EntityType<Warpedman>> WARPEDMAN = ENTITY_TYPES.register("warpedman",
            () -> EntityType.Builder.<Warpedman>m_20704_(Warpedman::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.45f)
                    .m_20712_(new ResourceLocation("nether_awakened", "warpedman").toString()));

    public static final RegistryObject<EntityType<Warplinger>> WARPLINGER = ENTITY_TYPES.register("warplinger",
            () -> EntityType.Builder.<Warplinger>m_20704_(Warplinger::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.8f).m_20719_()
                    .m_20712_(new ResourceLocation("nether_awakened", "warplinger").toString()));

    public static final RegistryObject<EntityType<WarplingTrader>> WARPLING_TRADER = ENTITY_TYPES.register("warpling_trader",
            () -> EntityType.Builder.<WarplingTrader>m_20704_(WarplingTrader::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.8f).m_20719_()
                    .m_20712_(new ResourceLocation("nether_awakened", "warpling_trader").toString()));

    /**
     * Pass the mod event bus during setup; until this runs, none of the four handles above
     * resolves to a registered type.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
