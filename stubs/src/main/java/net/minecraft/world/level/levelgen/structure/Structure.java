// Plain stand-in for Minecraft 1.20.1 (see README): a structure that world generation places.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** A codec reading the structure's settings from its JSON object and making the structure from them. */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return Codec.of(json -> factory.apply(StructureSettings.read(json.getAsJsonObject())), s -> s.settings.write());
    }

    public abstract StructureType<?> m_213658_();

    /** Where in the context's chunk the structure starts and how its pieces are built, if it fits there. */
    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    /** The JSON's settings: biome ids and #tags the structure may start in, generation step, terrain adaptation. */
    public record StructureSettings(List<String> biomes, String step, String terrainAdaptation) {
        /**
         * A missing biomes field gives an empty list, which then allows no biome, and a missing
         * step gives surface_structures; Minecraft's codec requires both fields.
         */
        static StructureSettings read(JsonObject json) {
            List<String> biomes = new ArrayList<>();
            JsonElement b = json.get("biomes");
            if (b != null && b.isJsonArray()) {
                b.getAsJsonArray().forEach(e -> biomes.add(e.getAsString()));
            } else if (b != null) {
                biomes.add(b.getAsString());
            }
            return new StructureSettings(biomes, json.has("step") ? json.get("step").getAsString() : "surface_structures",
                    json.has("terrain_adaptation") ? json.get("terrain_adaptation").getAsString() : "none");
        }

        /** Whether a biome is one of the listed ids or in one of the listed #tags. */
        boolean allows(Holder<Biome> biome) {
            return biomes.stream().anyMatch(b -> b.startsWith("#")
                    ? biome.m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(b.substring(1))))
                    : biome.m_203565_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(b))));
        }

        JsonObject write() {
            JsonObject json = new JsonObject();
            JsonArray array = new JsonArray();
            biomes.forEach(array::add);
            json.add("biomes", array);
            json.addProperty("step", step);
            json.addProperty("terrain_adaptation", terrainAdaptation);
            return json;
        }
    }

    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, StructureTemplateManager f_226625_,
                                    WorldgenRandom f_226626_, ChunkPos f_226628_, LevelReader f_226629_) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
    }
}
