// Plain stand-in for Minecraft 1.20.1 (see README): leaves out some template blocks.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockIgnoreProcessor extends StructureProcessor {
    public static final BlockIgnoreProcessor f_74046_ = new BlockIgnoreProcessor(List.of(Blocks.STRUCTURE_BLOCK));
    public static final BlockIgnoreProcessor f_74048_ = new BlockIgnoreProcessor(List.of(Blocks.STRUCTURE_BLOCK, Blocks.f_50016_));

    private final List<Block> toIgnore;

    public BlockIgnoreProcessor(List<Block> toIgnore) {
        this.toIgnore = List.copyOf(toIgnore);
    }

    @Override
    @Nullable
    public StructureTemplate.StructureBlockInfo processBlock(StructureTemplate.StructureBlockInfo info) {
        return toIgnore.contains(info.f_74676_().m_60734_()) ? null : info;
    }
}
