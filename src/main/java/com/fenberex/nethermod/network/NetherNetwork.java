/*
 * Creates this mod's single network channel and registers every message type on it. Each type gets
 * its encoder, decoder and main-thread handler. The id of each type depends on the order of
 * registration.
 */
package com.fenberex.nethermod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetherNetwork {
    /**
     * The client and server acceptance checks both require exactly this string, so a peer with a
     * different value is refused on this channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL =
            NetworkRegistry.newSimpleChannel(
                    new ResourceLocation("nether_awakened", "main"),
                    () -> PROTOCOL_VERSION,
                    PROTOCOL_VERSION::equals,
                    PROTOCOL_VERSION::equals
            );

    /**
     * Post-incremented once per registration. In the order below, VineWrapSync gets 0,
     * GoldenHeartSync 1, CoreRaise 2, CoreClaimRequest 3, CoreAwaken 4 and LampRevive 5. Both
     * sides must register in this same order so the ids match.
     */
    private static int packetId = 0;

    /**
     * Call this once during setup, before any message is sent; calling it again would keep
     * counting from the current packetId.
     */
    public static void register() {
        CHANNEL.messageBuilder(VineWrapSyncPacket.class, packetId++)
                .encoder(VineWrapSyncPacket::encode)
                .decoder(VineWrapSyncPacket::decode)
                .consumerMainThread(VineWrapSyncPacket::handle)
                .add();
        // Registered exactly like the first entry, and it takes the next id.
        CHANNEL.messageBuilder(GoldenHeartSyncPacket.class, packetId++)
                .encoder(GoldenHeartSyncPacket::encode)
                .decoder(GoldenHeartSyncPacket::decode)
                .consumerMainThread(GoldenHeartSyncPacket::handle)
                .add();
        CHANNEL.messageBuilder(CoreRaisePacket.class, packetId++)
                .encoder(CoreRaisePacket::encode)
                .decoder(CoreRaisePacket::decode)
                .consumerMainThread(CoreRaisePacket::handle)
                .add();
        CHANNEL.messageBuilder(CoreClaimRequestPacket.class, packetId++)
                .encoder(CoreClaimRequestPacket::encode)
                .decoder(CoreClaimRequestPacket::decode)
                .consumerMainThread(CoreClaimRequestPacket::handle)
                .add();
        CHANNEL.messageBuilder(CoreAwakenPacket.class, packetId++)
                .encoder(CoreAwakenPacket::encode)
                .decoder(CoreAwakenPacket::decode)
                .consumerMainThread(CoreAwakenPacket::handle)
                .add();
        CHANNEL.messageBuilder(LampRevivePacket.class, packetId++)
                .encoder(LampRevivePacket::encode)
                .decoder(LampRevivePacket::decode)
                .consumerMainThread(LampRevivePacket::handle)
                .add();
    }
}
