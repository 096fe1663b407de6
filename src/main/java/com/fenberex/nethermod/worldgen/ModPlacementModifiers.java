/*
 * Sets up the deferred register for placement modifier types in the nether_awakened namespace and
 * adds one entry that supplies WarpedSporePodPlacement.CODEC. Call register with the mod event
 * bus, or the entry is never created and any get() on it fails.
 */
package com.fenberex.nethermod.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModPlacementModifiers {

    public static final DeferredRegister<PlacementModifierType<?>> PLACEMENT_MODIFIERS =
            DeferredRegister.create(Registries.f_256843_, "nether_awakened");

    /**
     * The outer lambda is the supplier that the register calls later. The inner lambda is the
     * modifier type itself, and it only hands back the codec.
     */
    public static final RegistryObject<PlacementModifierType<WarpedSporePodPlacement>> WARPED_SPORE_POD =
            PLACEMENT_MODIFIERS.register("warped_spore_pod", () -> () -> WarpedSporePodPlacement.CODEC);

    public static void register(IEventBus eventBus) {
        PLACEMENT_MODIFIERS.register(eventBus);
    }

}
