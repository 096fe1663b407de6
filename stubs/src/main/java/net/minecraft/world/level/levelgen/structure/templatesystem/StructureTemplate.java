// Plain stand-in for Minecraft 1.20.1 (see README): a saved block layout.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplate {
    public static class StructureBlockInfo {
    }
}
