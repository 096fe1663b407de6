// Plain stand-in for Minecraft 1.20.1 (see README): a named tag of a registry.
package net.minecraft.tags;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

// Members are vanilla ids given in code plus data/<ns>/tags/<registry>/<path>.json files on the class path.
public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> BUILTIN = new ConcurrentHashMap<>();
    private static final Map<TagKey<?>, Set<ResourceLocation>> RESOLVED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    static <T> TagKey<T> builtin(ResourceKey<? extends Registry<T>> registry, String name, String... members) {
        TagKey<T> key = m_203882_(registry, new ResourceLocation(name));
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        for (String m : members) ids.add(new ResourceLocation(m));
        BUILTIN.put(key, ids);
        return key;
    }

    public boolean contains(T value) {
        ResourceLocation id = ForgeRegistry.of(f_203867_).getKey(value);
        return id != null && containsId(id);
    }

    public boolean containsId(ResourceLocation id) {
        // Members are cached on the first query and never reloaded, unlike Minecraft, which
        // rebinds tags on each data reload.
        return RESOLVED.computeIfAbsent(this, k -> load(k, new LinkedHashSet<>())).contains(id);
    }

    private static Set<ResourceLocation> load(TagKey<?> key, Set<TagKey<?>> visiting) {
        Set<ResourceLocation> ids = new LinkedHashSet<>(BUILTIN.getOrDefault(key, Set.of()));
        if (!visiting.add(key)) return ids;
        String registry = key.f_203867_.m_135782_().m_135815_();
        String dir = switch (registry) {
            case "block", "item", "fluid", "entity_type", "game_event" -> registry + "s";
            default -> registry;
        };
        String path = "data/" + key.f_203868_.m_135827_() + "/tags/" + dir + "/" + key.f_203868_.m_135815_() + ".json";
        // Only the first such file on the class path is read; Minecraft merges the same-named tag
        // files of all data packs.
        try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return ids;
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (entry.startsWith("#")) {
                    ids.addAll(load(new TagKey<>(key.f_203867_, new ResourceLocation(entry.substring(1))), visiting));
                } else {
                    ids.add(new ResourceLocation(entry));
                }
            }
        } catch (java.io.IOException ex) {
            throw new IllegalStateException("Cannot read tag " + path, ex);
        }
        return ids;
    }
}
