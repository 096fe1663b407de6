// Plain stand-in for Minecraft 1.20.1 (see README): how a template is placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;

/**
 * Only rotation, pivot and processors are kept; the game's settings also carry a mirror, a
 * bounding box and a random source, none of which placement applies here.
 */
public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private BlockPos rotationPivot = BlockPos.f_121853_;
    private final List<StructureProcessor> processors = new ArrayList<>();

    public StructurePlaceSettings m_74379_(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    /** The template-local position the rotation turns about. */
    public StructurePlaceSettings m_74385_(BlockPos pivot) {
        this.rotationPivot = pivot;
        return this;
    }

    public StructurePlaceSettings m_74383_(StructureProcessor processor) {
        processors.add(processor);
        return this;
    }

    public Rotation m_74404_() {
        return rotation;
    }

    public BlockPos m_74407_() {
        return rotationPivot;
    }

    public List<StructureProcessor> m_74411_() {
        return processors;
    }
}
