/*
 * A server-to-client message carrying one position. It is encoded as a single block position, and
 * its handler passes that position to ClientRaisedCore.raise on the main thread.
 */
package com.fenberex.nethermod.network;

import com.fenberex.nethermod.client.ClientRaisedCore;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** 服务端 → 客户端：在该位置升起核心。 */
public class CoreRaisePacket {

    private final BlockPos pos;

    public CoreRaisePacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(CoreRaisePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
    }

    public static CoreRaisePacket decode(FriendlyByteBuf buf) {
        return new CoreRaisePacket(buf.m_130135_());
    }

    public static void handle(CoreRaisePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Deferred with enqueueWork, so the client state changes on the main thread rather than
        // the network thread.
        context.enqueueWork(() -> ClientRaisedCore.raise(msg.pos));
        context.setPacketHandled(true);
    }
}
