// Plain stand-in for Minecraft 1.20.1 (see README): a generated structure in a chunk.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
}
