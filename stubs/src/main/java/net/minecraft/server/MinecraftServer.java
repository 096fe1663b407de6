// Plain stand-in for Minecraft 1.20.1 (see README): the server with its levels.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

// Levels: overworld, the nether, the end, and one per data/<ns>/dimension/<name>.json on the class path.
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final GameRules gameRules = new GameRules();
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    public final long seed;

    public MinecraftServer(long seed) {
        this.seed = seed;
        addLevel(Level.f_46428_, -64, 384);
        addLevel(Level.f_46429_, 0, 256);
        addLevel(Level.f_46430_, 0, 256);
        for (ResourceLocation id : listData("dimension")) {
            JsonObject type = readData(new ResourceLocation(readData(id, "dimension").get("type").getAsString()), "dimension_type");
            addLevel(ResourceKey.m_135785_(Registries.f_256858_, id), type.get("min_y").getAsInt(), type.get("height").getAsInt());
        }
    }

    public ServerLevel addLevel(ResourceKey<Level> key, int minY, int height) {
        ServerLevel level = new ServerLevel(this, key, minY, height);
        levels.put(key, level);
        return level;
    }

    // The ids of data/<ns>/<folder>/<path>.json files in class path directories.
    public static List<ResourceLocation> listData(String folder) {
        List<ResourceLocation> ids = new ArrayList<>();
        try {
            for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                if (!"file".equals(url.getProtocol())) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            files.map(f -> dir.relativize(f).toString().replace('\\', '/')).filter(f -> f.endsWith(".json")).sorted()
                                    .forEach(f -> ids.add(new ResourceLocation(ns.getFileName().toString(), f.substring(0, f.length() - 5))));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }

    @Nullable
    public static JsonObject readData(ResourceLocation id, String folder) {
        String path = "data/" + id.m_135827_() + "/" + folder + "/" + id.m_135815_() + ".json";
        try (InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public PlayerList getPlayerList() {
        return m_6846_();
    }

    public GameRules m_129900_() {
        return gameRules;
    }

    public StructureTemplateManager m_236738_() {
        return structureManager;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    // Runs the task at the start of the next server tick.
    public void execute(Runnable task) {
        // Always queued here, even on the server thread, where Minecraft can run the task at once.
        tasks.add(task);
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        for (ServerLevel level : new ArrayList<>(levels.values())) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public net.minecraft.world.level.storage.loot.LootDataManager m_278653_() {
        return net.minecraft.world.level.storage.loot.LootDataManager.of(this);
    }
}
