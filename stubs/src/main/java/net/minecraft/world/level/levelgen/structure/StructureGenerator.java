// Plain stand-in for Minecraft 1.20.1 (see README): the host's structure generation: loads structures from data files and generates one in a chunk of a level.
package net.minecraft.world.level.levelgen.structure;

import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraftforge.registries.ForgeRegistry;

public final class StructureGenerator {
    private StructureGenerator() {
    }

    /**
     * Registers each data/<ns>/worldgen/structure/<name>.json on the class path as structure <ns>:<name>,
     * decoded by the codec of the StructureType its "type" names. Run after the registry events.
     */
    public static void loadStructures() {
        ForgeRegistry<Structure> structures = ForgeRegistry.of(Registries.f_256944_);
        for (ResourceLocation id : MinecraftServer.listData("worldgen/structure")) {
            if (structures.containsKey(id)) {
                continue;
            }
            JsonObject json = MinecraftServer.readData(id, "worldgen/structure");
            StructureType<?> type = ForgeRegistry.of(Registries.f_256938_).getValue(new ResourceLocation(json.get("type").getAsString()));
            if (type == null) {
                throw new JsonParseException("Unknown structure type " + json.get("type") + " in structure " + id);
            }
            structures.register(id, type.codec().decode(json));
        }
    }

    /**
     * Generates the structure in this chunk of the level: finds its start from the level's blocks
     * (seeded by the level seed and the chunk), keeps it if the biome there is one of the structure's,
     * builds its pieces, places them and records the start in the chunk. Empty when it does not fit there.
     */
    public static Optional<StructureStart> generate(ServerLevel level, Structure structure, ChunkPos chunk) {
        WorldgenRandom random = new WorldgenRandom(RandomSource.m_216335_(0L));
        random.m_190064_(level.m_7328_(), chunk.f_45578_, chunk.f_45579_);
        Structure.GenerationContext context = new Structure.GenerationContext(new ChunkGenerator(level), new RandomState(),
                level.m_215082_(), random, chunk, level);
        Optional<Structure.GenerationStub> stub = structure.m_214086_(context)
                .filter(found -> structure.settings.allows(level.m_204166_(found.position())));
        if (stub.isEmpty()) {
            return Optional.empty();
        }
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        stub.get().generator().accept(builder);
        StructureStart start = new StructureStart(structure, chunk, builder.pieces());
        if (!start.m_73603_()) {
            return Optional.empty();
        }
        // Whole pieces are placed at once; Minecraft places a start's pieces later, chunk by
        // chunk, each clipped to that chunk.
        start.m_73602_().forEach(piece -> piece.postProcess(level, random));
        level.m_6522_(chunk.f_45578_, chunk.f_45579_, ChunkStatus.f_62315_, true).m_213792_(structure, start);
        return Optional.of(start);
    }
}
