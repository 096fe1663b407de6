// Plain stand-in for Minecraft 1.20.1 (see README): a piece of a structure.
package net.minecraft.world.level.levelgen.structure;

public abstract class StructurePiece {
}
