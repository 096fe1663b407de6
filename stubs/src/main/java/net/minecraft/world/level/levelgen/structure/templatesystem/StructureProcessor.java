// Plain stand-in for Minecraft 1.20.1 (see README): changes template blocks as they are placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import javax.annotation.Nullable;

public abstract class StructureProcessor {
    /** The block to place for this template block (at its level position), or null to leave it out. */
    @Nullable
    public abstract StructureTemplate.StructureBlockInfo processBlock(StructureTemplate.StructureBlockInfo info);
}
