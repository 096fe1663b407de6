// Plain stand-in for Minecraft 1.20.1 (see README): a generated structure in a chunk.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.world.level.ChunkPos;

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
        BoundingBox first = pieces.get(0).m_73547_();
        BoundingBox box = new BoundingBox(first.m_162395_(), first.m_162396_(), first.m_162398_(),
                first.m_162399_(), first.m_162400_(), first.m_162401_());
        pieces.forEach(piece -> box.m_162386_(piece.m_73547_()));
        return box;
    }

    public Structure m_226861_() {
        return structure;
    }

    public ChunkPos m_163625_() {
        return chunkPos;
    }

    public List<StructurePiece> m_73602_() {
        return pieces;
    }
}
