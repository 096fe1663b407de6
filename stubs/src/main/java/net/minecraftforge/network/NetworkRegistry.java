// Plain stand-in for Forge 47 (see README): makes network channels; knows the server player of this process's client.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    /** The server-side player of the client in this process (null: no client connected); the loader sets it when it makes the player. */
    public static Supplier<ServerPlayer> localPlayer = () -> null;
    /** Every channel made, by name. */
    public static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {}

    /** Client and server run the same mod here, so each side must accept the one version. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (!clientAcceptedVersions.test(version.get()) || !serverAcceptedVersions.test(version.get())) {
            throw new IllegalStateException("Channel " + name + " rejects its own version " + version.get());
        }
        SimpleChannel channel = new SimpleChannel(name);
        // A repeated name silently replaces the earlier channel here, where Forge throws.
        CHANNELS.put(name, channel);
        return channel;
    }
}
