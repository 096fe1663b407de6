// Plain stand-in for Minecraft 1.20.1 (see README): the advancements read from data/<ns>/advancements/<path>.json.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<Advancement>> advancements = new HashMap<>();

    @Nullable
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null);
    }

    // Requirements as listed, else one requirement per criterion.
    private static Optional<Advancement> load(ResourceLocation id) {
        JsonObject json = MinecraftServer.readData(id, "advancements");
        if (json == null) return Optional.empty();
        String[][] requirements;
        // Minecraft rejects requirements naming an unknown criterion or leaving a criterion out;
        // nothing is checked here.
        if (json.has("requirements")) {
            JsonArray all = json.getAsJsonArray("requirements");
            requirements = new String[all.size()][];
            for (int i = 0; i < all.size(); i++) {
                JsonArray any = all.get(i).getAsJsonArray();
                requirements[i] = new String[any.size()];
                for (int j = 0; j < any.size(); j++) requirements[i][j] = any.get(j).getAsString();
            }
        } else {
            requirements = json.getAsJsonObject("criteria").keySet().stream().map(c -> new String[]{c}).toArray(String[][]::new);
        }
        return Optional.of(new Advancement(requirements));
    }
}
