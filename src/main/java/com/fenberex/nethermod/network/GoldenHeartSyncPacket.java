/*
 * A server-to-client message that carries two floats, current and capacity. On receipt it replaces
 * the client's stored pair through ClientGoldenHeartData.set.
 */
package com.fenberex.nethermod.network;

import com.fenberex.nethermod.client.ClientGoldenHeartData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务端 → 客户端：同步黄金之心的当前值与容量。
 *
 * <p>发送的是绝对值（current/capacity）而非增量。
 */
public class GoldenHeartSyncPacket {

    private final float current;
    private final float capacity;

    public GoldenHeartSyncPacket(float current, float capacity) {
        this.current = current;
        this.capacity = capacity;
    }

    public static void encode(GoldenHeartSyncPacket msg, FriendlyByteBuf buf) {
        // The write order is current, then capacity, and decode must read the two floats in that
        // same order.
        buf.writeFloat(msg.current);
        buf.writeFloat(msg.capacity);
    }

    public static GoldenHeartSyncPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the first readFloat fills current and the
        // second fills capacity.
        return new GoldenHeartSyncPacket(buf.readFloat(), buf.readFloat());
    }

    public static void handle(GoldenHeartSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Both values are stored together in one queued task, so the client never holds a new
        // current paired with an old capacity.
        context.enqueueWork(() -> ClientGoldenHeartData.set(msg.current, msg.capacity));
        context.setPacketHandled(true);
    }
}
