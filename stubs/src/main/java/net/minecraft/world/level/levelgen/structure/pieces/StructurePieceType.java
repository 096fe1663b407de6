// Plain stand-in for Minecraft 1.20.1 (see README): a kind of structure piece.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

@FunctionalInterface
public interface StructurePieceType {
    /** Reads a saved piece of this type back. */
    StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag);

    @FunctionalInterface
    public interface StructureTemplateType extends StructurePieceType {
        StructurePiece load(StructureTemplateManager manager, CompoundTag tag);

        @Override
        default StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
            return load(context.structureTemplateManager(), tag);
        }
    }
}
