// Plain stand-in for Minecraft 1.20.1 (see README): what saving a piece needs.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {
}
