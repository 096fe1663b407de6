/*
 * Declares eight particle types in a deferred register under the nether_awakened namespace.
 * Calling register(IEventBus) attaches that register to the event bus, and from then on each
 * RegistryObject resolves to its registered type.
 */
package com.fenberex.nethermod.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's particle types; NetherMod.ClientModEvents pairs each with its provider.
 */
public class ModParticleTypes {

    /**
     * Entries are only created when the bus fires the registry event, so the fields are empty
     * handles until then.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "nether_awakened");

    /**
     * Each id here must match a particle definition file of the same name, or the client cannot
     * load its sprites.
     */
    public static final RegistryObject<SimpleParticleType> OLD_WARPED_SPORE = register("old_warped_spore");
    public static final RegistryObject<SimpleParticleType> WARPED_SPORE_CLOUD = register("warped_spore_cloud");
    public static final RegistryObject<SimpleParticleType> WARP_MIST = register("warp_mist");
    public static final RegistryObject<SimpleParticleType> WARPED_DUST = register("warped_dust");
    public static final RegistryObject<SimpleParticleType> CLUSTER_DUST = register("cluster_dust");
    public static final RegistryObject<SimpleParticleType> WARPLING_WIND = register("warpling_wind");
    public static final RegistryObject<SimpleParticleType> AURIC_MELT = register("auric_melt");
    public static final RegistryObject<SimpleParticleType> WARPLING_FOOTPRINT = register("warpling_footprint");

    private static RegistryObject<SimpleParticleType> register(String name) {
        // Always shown, whatever the client's particle setting, like vanilla's own effect particles.
        return PARTICLE_TYPES.register(name, () -> new SimpleParticleType(true));
    }

    /**
     * Must run once with the mod event bus before registration happens.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
