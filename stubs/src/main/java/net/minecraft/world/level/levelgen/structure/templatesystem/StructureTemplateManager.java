// Plain stand-in for Minecraft 1.20.1 (see README): loads structure templates.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
