// Plain stand-in for Minecraft 1.20.1 (see README): how a template is placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
}
