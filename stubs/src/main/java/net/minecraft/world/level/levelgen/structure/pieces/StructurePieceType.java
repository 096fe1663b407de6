// Plain stand-in for Minecraft 1.20.1 (see README): a kind of structure piece.
package net.minecraft.world.level.levelgen.structure.pieces;

public interface StructurePieceType {
    public interface StructureTemplateType extends StructurePieceType {
    }
}
