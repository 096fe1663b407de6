// Plain stand-in for Minecraft 1.20.1 (see README): what saving and loading a piece needs.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Unlike Minecraft's, this context holds only the template manager, with no resource manager or
 * registry access.
 */
public record StructurePieceSerializationContext(StructureTemplateManager structureTemplateManager) {
}
