// Plain stand-in for Minecraft 1.20.1 (see README): a generated structure in a chunk.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraftforge.registries.ForgeRegistry;

public class StructureStart {
    private final Structure structure;
    private final ChunkPos chunkPos;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, ChunkPos chunkPos, List<StructurePiece> pieces) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.pieces = List.copyOf(pieces);
    }

    /** Whether the structure has any piece here. */
    public boolean m_73603_() {
        return !pieces.isEmpty();
    }

    /** The box around all pieces. */
    public BoundingBox m_73601_() {
        // The box is recomputed from the pieces alone on each call; the game caches it and lets
        // the structure widen it, as its terrain adaptation does.
        BoundingBox first = pieces.get(0).m_73547_();
        BoundingBox box = new BoundingBox(first.m_162395_(), first.m_162396_(), first.m_162398_(),
                first.m_162399_(), first.m_162400_(), first.m_162401_());
        pieces.forEach(piece -> box.m_162386_(piece.m_73547_()));
        return box;
    }

    public List<StructurePiece> m_73602_() {
        return pieces;
    }

    /** The saved start: its structure id, chunk and pieces. */
    public CompoundTag save(StructurePieceSerializationContext context) {
        // Unlike the game's save, this writes no reference count and never saves an invalid start
        // under the INVALID id.
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", ForgeRegistry.of(Registries.f_256944_).getKey(structure).toString());
        tag.m_128405_("ChunkX", chunkPos.x);
        tag.m_128405_("ChunkZ", chunkPos.z);
        ListTag children = new ListTag();
        pieces.forEach(piece -> children.add(piece.m_192646_(context)));
        tag.m_128365_("Children", children);
        return tag;
    }

    /** Reads a saved start back, each piece through the piece type its id names. */
    public static StructureStart load(StructurePieceSerializationContext context, CompoundTag tag) {
        List<StructurePiece> pieces = new ArrayList<>();
        ListTag children = tag.m_128437_("Children", 10);
        for (int i = 0; i < children.size(); i++) {
            CompoundTag piece = children.m_128728_(i);
            pieces.add(ForgeRegistry.of(Registries.f_256786_).getValue(new ResourceLocation(piece.m_128461_("id"))).load(context, piece));
        }
        return new StructureStart(ForgeRegistry.of(Registries.f_256944_).getValue(new ResourceLocation(tag.m_128461_("id"))),
                new ChunkPos(tag.m_128451_("ChunkX"), tag.m_128451_("ChunkZ")), pieces);
    }
}
