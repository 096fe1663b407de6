/*
 * A server-to-client signal with no payload. Receiving it queues ClientLampRevive.start on the
 * main thread.
 */
package com.fenberex.nethermod.network;

import com.fenberex.nethermod.client.ClientLampRevive;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务端 → 客户端：开始一次灯笼复苏演出（{@link ClientLampRevive#start}）。
 *
 * <p>本包不携带任何载荷。
 */
public class LampRevivePacket {

    public LampRevivePacket() {}

    public static void encode(LampRevivePacket msg, FriendlyByteBuf buf) {
        // 无载荷
    }

    /**
     * Nothing is read from the buffer, which matches an encode that writes nothing, so each decode
     * yields a fresh, empty instance.
     */
    public static LampRevivePacket decode(FriendlyByteBuf buf) {
        return new LampRevivePacket();
    }

    public static void handle(LampRevivePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(ClientLampRevive::start);
        context.setPacketHandled(true);
    }
}
