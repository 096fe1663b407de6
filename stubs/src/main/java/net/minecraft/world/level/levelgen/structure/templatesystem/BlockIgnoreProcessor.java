// Plain stand-in for Minecraft 1.20.1 (see README): leaves out some template blocks.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class BlockIgnoreProcessor extends StructureProcessor {
}
