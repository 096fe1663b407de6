// Plain stand-in for Minecraft 1.20.1 (see README): changes template blocks as they are placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public abstract class StructureProcessor {
}
