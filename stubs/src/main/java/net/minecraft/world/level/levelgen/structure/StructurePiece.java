// Plain stand-in for Minecraft 1.20.1 (see README): a piece of a structure.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.ForgeRegistry;

public abstract class StructurePiece {
    protected final StructurePieceType type;
    protected final int genDepth;
    protected BoundingBox boundingBox;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = boundingBox;
    }

    /** Reads the depth and box that createTag saved. */
    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), BoundingBox.fromArray(tag.m_128465_("BB")));
    }

    public BoundingBox m_73547_() {
        return boundingBox;
    }

    /** The saved piece: its type id, depth, box and what the piece itself adds. */
    public final CompoundTag m_192646_(StructurePieceSerializationContext context) {
        // No orientation is saved; Minecraft also writes it under "O".
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", ForgeRegistry.of(Registries.f_256786_).getKey(type).toString());
        tag.m_128405_("GD", genDepth);
        tag.m_128385_("BB", boundingBox.toArray());
        m_183620_(context, tag);
        return tag;
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    /** Puts the piece's blocks into the level. */
    public abstract void postProcess(WorldGenLevel level, RandomSource random);
}
