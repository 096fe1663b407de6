// Plain stand-in for Minecraft 1.20.1 (see README): a chunk of a level.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

// The blocks live in the level; a chunk keeps the structure starts recorded in it.
public class ChunkAccess {
    private final Map<Structure, StructureStart> starts = new LinkedHashMap<>();

    @Nullable
    public StructureStart m_213652_(Structure structure) {
        return starts.get(structure);
    }

    public void m_213792_(Structure structure, StructureStart start) {
        starts.put(structure, start);
    }

    /**
     * The live map is returned; Minecraft returns an unmodifiable view.
     */
    public Map<Structure, StructureStart> m_6633_() {
        return starts;
    }
}
