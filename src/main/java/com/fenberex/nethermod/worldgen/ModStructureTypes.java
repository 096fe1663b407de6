/*
 * Sets up the deferred register for structure types in the nether_awakened namespace and adds the
 * type that links OldWarpedTreeStructure to its codec. OldWarpedTreeStructure reads this entry
 * back as its own type.
 */
package com.fenberex.nethermod.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructureTypes {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "nether_awakened");

    /**
     * The outer lambda is the deferred supplier, and the inner lambda is the structure type, which
     * returns OldWarpedTreeStructure.CODEC.
     */
    public static final RegistryObject<StructureType<OldWarpedTreeStructure>> OLD_WARPED_TREE =
            STRUCTURE_TYPES.register("old_warped_tree", () -> () -> OldWarpedTreeStructure.CODEC);

    public static void register(IEventBus eventBus) {
        STRUCTURE_TYPES.register(eventBus);
    }
}
