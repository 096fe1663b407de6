/*
 * Sets up the deferred register for structure piece types in the nether_awakened namespace and
 * adds the piece type for OldWarpedTreePiece. Pass the mod event bus to register before the type
 * is read through get().
 */
package com.fenberex.nethermod.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructurePieceTypes {

    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES =
            DeferredRegister.create(Registries.f_256786_, "nether_awakened");

    /**
     * The cast chooses the template form of the piece type, whose factory takes a template manager
     * and a saved tag. OldWarpedTreePiece's two-argument constructor matches that shape, and it is
     * used when pieces are loaded back from saved data.
     */
    public static final RegistryObject<StructurePieceType> OLD_WARPED_TREE_PIECE =
            STRUCTURE_PIECES.register("old_warped_tree_piece",
                    () -> (StructurePieceType.StructureTemplateType) OldWarpedTreePiece::new);

    public static void register(IEventBus eventBus) {
        STRUCTURE_PIECES.register(eventBus);
    }
}
