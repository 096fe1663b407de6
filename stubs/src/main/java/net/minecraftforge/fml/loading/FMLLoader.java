// Plain stand-in for Forge 47 (see README): the start; loads the mod the way FML does, then runs a server and a client with one player.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.StructureGenerator;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Forge's own loader only prepares the launch, but this class loads the one mod that mods.toml on
 * the class path describes and then builds and returns a running server, plus a client on the
 * client side, all on the calling thread. Along the way, load sets shared static state that other
 * classes read, such as the side, the mod loading context and the local player.
 */
public final class FMLLoader {
    /** The order the game fills its registries in: what an entry's constructor reads is filled before it. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            ForgeRegistries.Keys.SOUND_EVENTS, Registries.f_256747_, ForgeRegistries.Keys.MOB_EFFECTS,
            ForgeRegistries.Keys.ATTRIBUTES, ForgeRegistries.Keys.ENTITY_TYPES, Registries.f_256913_,
            ForgeRegistries.Keys.POTIONS, ForgeRegistries.Keys.PARTICLE_TYPES, Registries.f_256922_,
            ForgeRegistries.Keys.FEATURES, Registries.f_256843_, Registries.f_256938_, Registries.f_256786_,
            ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, Registries.f_279569_);

    /** A loaded game: the mod instance, its bus, the server with its player, and the client (null on a server). */
    public record Game(String modId, Object mod, IEventBus modBus, MinecraftServer server, ServerPlayer player, Minecraft client) {
        public void tick() {
            server.tickServer();
            if (client != null) {
                client.m_91398_();
            }
        }
    }

    private FMLLoader() {}

    public static void main(String[] args) {
        Game game = load(Path.of(""), Dist.CLIENT);
        for (int i = 0; i < 20; i++) {
            game.tick();
        }
        System.out.println("Loaded " + game.modId() + " (" + game.mod().getClass().getName() + ")");
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            List<ResourceLocation> ids = registry.getKeys().stream().filter(id -> id.m_135827_().equals(game.modId())).toList();
            if (!ids.isEmpty()) {
                System.out.println("  " + registry.getRegistryKey().m_135782_() + ": " + ids.size() + " " + ids);
            }
        }
        NetworkRegistry.CHANNELS.forEach((name, channel) -> System.out.println("  channel " + name + ": "
                + channel.getMessageTypes().stream().map(t -> t.id() + " " + t.type().getSimpleName()).toList()));
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            System.out.println("  config " + config.getFileName() + ": " + config.getSpec().getValues().size() + " values");
        }
        for (ServerLevel level : game.server().m_129785_()) {
            System.out.println("  level " + level.m_46472_().m_135782_() + " (y " + level.m_141937_() + " to " + level.m_151558_()
                    + "), " + level.entities().size() + " entities");
        }
        System.out.println("  player " + game.player().m_20148_() + " at " + game.player().m_20182_() + " in "
                + game.player().m_9236_().m_46472_().m_135782_() + ", game time " + game.player().m_9236_().m_46467_());
    }

    /** Loads the mod found through META-INF/mods.toml, with configs read from gameDir/config, and starts a server. */
    public static Game load(Path gameDir, Dist dist) {
        FMLEnvironment.dist = dist;
        URL toml = FMLLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        String modId = readModId(toml);
        // The game's bootstrap makes the vanilla content before any mod is constructed.
        for (Class<?> vanilla : List.of(SoundEvents.class, Blocks.class, MobEffects.class, EntityType.class, Items.class,
                Potions.class, BlockEntityType.class, CreativeModeTabs.class)) {
            initialize(vanilla);
        }
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        ModLoadingContext.get().setActiveModId(modId);
        List<Class<?>> classes = scan(root(toml));
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        Object mod;
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
        subscribe(classes, modId, dist, modBus, MinecraftForge.EVENT_BUS);
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            // Only the registries listed in REGISTRY_ORDER get a RegisterEvent here, while Forge
            // posts one for every registry.
            modBus.post(new RegisterEvent(registry(key)));
        }
        StructureGenerator.loadStructures();
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.getType() != ModConfig.Type.CLIENT || dist.isClient()) {
                config.load(gameDir);
            }
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        // Forge dispatches the setup events to mods in parallel, off the main thread. Here each
        // setup event runs its listeners in turn on the calling thread.
        modBus.post(new FMLCommonSetupEvent());
        Minecraft client = null;
        if (dist.isClient()) {
            client = new Minecraft();
            modBus.post(new FMLClientSetupEvent());
            client.loadResources(modBus);
        }
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
        for (Map.Entry<ResourceKey<CreativeModeTab>, CreativeModeTab> tab : tabs.getEntries()) {
            tab.getValue().m_269498_(new CreativeModeTab.ItemDisplayParameters());
            modBus.post(new BuildCreativeModeTabContentsEvent(tab.getValue(), tab.getKey()));
        }

        MinecraftServer server = new MinecraftServer(0L);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        ServerPlayer player = new ServerPlayer(server, server.m_129783_());
        NetworkRegistry.localPlayer = () -> player;
        server.m_6846_().placeNewPlayer(player);
        if (client != null) {
            client.singleplayerServer = server;
            client.f_91073_ = new ClientLevel(Level.f_46428_);
            client.f_91074_ = new LocalPlayer(client.f_91073_);
            client.f_91074_.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            client.f_91073_.m_7967_(client.f_91074_);
        }
        return new Game(modId, mod, modBus, server, player, client);
    }

    /** Registers each @Mod.EventBusSubscriber class of the mod on its bus, if it is meant for this side. */
    public static void subscribe(List<Class<?>> classes, String modId, Dist dist, IEventBus modBus, IEventBus forgeBus) {
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber that leaves modid at its default empty string never matches here and is
            // skipped, while Forge takes the id of the mod that holds the class.
            if (sub != null && sub.modid().equals(modId) && Arrays.asList(sub.value()).contains(dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(c);
            }
        }
    }

    /**
     * Loading a save: ids the save holds that a registry no longer has are offered to the mods through
     * MissingMappingsEvent; each one a listener remaps resolves to its new entry from then on.
     */
    public static void loadSavedIds(Map<ResourceKey<? extends Registry<?>>, List<ResourceLocation>> savedIds) {
        Map<ResourceKey<? extends Registry<?>>, List<ResourceLocation>> missing = new java.util.LinkedHashMap<>();
        savedIds.forEach((key, ids) -> missing.put(key, ids.stream().filter(id -> !registry(key).containsKey(id)).toList()));
        MissingMappingsEvent event = new MissingMappingsEvent(missing);
        MinecraftForge.EVENT_BUS.post(event);
        missing.keySet().forEach(key -> remap(registry(key), event));
    }

    private static <T> void remap(ForgeRegistry<T> registry, MissingMappingsEvent event) {
        for (MissingMappingsEvent.Mapping<T> mapping : event.getAllMappings(registry.getRegistryKey())) {
            if (mapping.getTarget() != null) {
                registry.addAlias(mapping.getKey(), registry.getKey(mapping.getTarget()));
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ForgeRegistry<?> registry(ResourceKey key) {
        return ForgeRegistry.of(key);
    }

    private static String readModId(URL toml) {
        try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            // Only the first entry of the mods list is read, so any further mods declared in the
            // same mods.toml are not loaded, unlike Forge, which loads each one.
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Path root(URL toml) {
        try {
            return Path.of(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mod's classes under the class path root holding mods.toml, loaded without running their initialisers. */
    public static List<Class<?>> scan(Path root) {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
                name = name.substring(0, name.length() - ".class".length());
                if (!name.startsWith("net.minecraft") && !name.startsWith("com.mojang") && !name.startsWith("mezz.")) {
                    classes.add(Class.forName(name, false, FMLLoader.class.getClassLoader()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }

    private static void initialize(Class<?> c) {
        try {
            Class.forName(c.getName(), true, c.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
