// Plain stand-in for Minecraft 1.20.1 (see README): a structure piece placed from a template.
package net.minecraft.world.level.levelgen.structure;

public abstract class TemplateStructurePiece extends StructurePiece {
}
