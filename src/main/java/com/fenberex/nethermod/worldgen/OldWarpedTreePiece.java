/*
 * A template-based structure piece that carries the old warped tree. OldWarpedTreeStructure uses
 * the seven-argument constructor to build a fresh piece with its rotation, pivot and processor
 * already set. The two-argument constructor rebuilds a piece from a saved tag, and the piece type
 * registered in ModStructurePieceTypes calls it.
 */
package com.fenberex.nethermod.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class OldWarpedTreePiece extends TemplateStructurePiece {

    public OldWarpedTreePiece(StructurePieceType pType, int pGenDepth,
                              StructureTemplateManager pStructureTemplateManager,
                              ResourceLocation pLocation, String pTemplateName,
                              StructurePlaceSettings pPlaceSettings, BlockPos pTemplatePosition) {
        super(pType, pGenDepth, pStructureTemplateManager, pLocation, pTemplateName, pPlaceSettings, pTemplatePosition);
    }

    /**
     * The settings function ignores the template id and returns fresh default settings. The
     * rotation, pivot and processor chosen in OldWarpedTreeStructure are not rebuilt on this path.
     */
    public OldWarpedTreePiece(StructureTemplateManager structureManager, CompoundTag nbt) {
        super(ModStructurePieceTypes.OLD_WARPED_TREE_PIECE.get(), nbt, structureManager,
                id -> new StructurePlaceSettings());
    }

    /**
     * The body is empty, so this override does nothing for any name, position, level, random or
     * box passed to it.
     */
    @Override
    protected void m_213704_(String pName, BlockPos pPos, ServerLevelAccessor pLevel,
                             RandomSource pRandom, BoundingBox pBox) {
    }

    /**
     * This only calls the superclass, so the saved tag holds exactly what the parent class writes.
     */
    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        super.m_183620_(context, tag);
    }
}
