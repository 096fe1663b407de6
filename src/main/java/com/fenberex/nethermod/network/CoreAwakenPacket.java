/*
 * A server-to-client message carrying one pedestal position. Its client handler clears the raised
 * core state and then starts the awaken sequence at that position, on the main thread.
 */
package com.fenberex.nethermod.network;

import com.fenberex.nethermod.client.ClientCoreAwaken;
import com.fenberex.nethermod.client.ClientRaisedCore;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** 服务端 → 客户端：清除升起的核心并开始觉醒演出。 */
public class CoreAwakenPacket {

    private final BlockPos pedestalPos;

    public CoreAwakenPacket(BlockPos pedestalPos) {
        this.pedestalPos = pedestalPos;
    }

    /**
     * Writes a single block position, and decode reads it back in the same form.
     */
    public static void encode(CoreAwakenPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pedestalPos);
    }

    public static CoreAwakenPacket decode(FriendlyByteBuf buf) {
        return new CoreAwakenPacket(buf.m_130135_());
    }

    public static void handle(CoreAwakenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Clearing runs before start in the same queued task, so the client never shows the raised
        // core and the awaken sequence at once.
        context.enqueueWork(() -> {
            ClientRaisedCore.clear();
            ClientCoreAwaken.start(msg.pedestalPos);
        });
        // Marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
