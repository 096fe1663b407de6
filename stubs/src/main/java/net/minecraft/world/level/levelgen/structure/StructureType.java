// Plain stand-in for Minecraft 1.20.1 (see README): a kind of structure.
package net.minecraft.world.level.levelgen.structure;

public interface StructureType<S extends Structure> {
}
