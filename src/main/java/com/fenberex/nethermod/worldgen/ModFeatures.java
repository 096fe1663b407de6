/*
 * Creates a deferred register for features under the nether_awakened namespace and adds four
 * entries to it. Each entry's supplier builds its feature with the same NoneFeatureConfiguration
 * value. register must hand the register to the mod event bus so Forge creates the entries when it
 * fires its registry event. Until then, calling get() on the RegistryObject fields fails.
 */
package com.fenberex.nethermod.worldgen;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's four features; the configured-feature files name them by these ids.
 */
public class ModFeatures {

    /**
     * The namespace must match the mod id, because LoadingTest counts exactly four FEATURES
     * entries under NetherMod.MODID.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "nether_awakened");

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WARPED_SPORE_POD =
            FEATURES.register("warped_spore_pod", () -> new WarpedSporePodFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WARPED_VINE_PILE =
            FEATURES.register("warped_vine_pile", () -> new WarpedVinePileFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WARPLING_GROUP =
            FEATURES.register("warpling_group", () -> new WarplingGroupFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WARPLING_INN =
            FEATURES.register("warpling_inn", () -> new WarplingInnFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Without this call none of the four features is registered and every RegistryObject here
     * stays empty.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
