/*
 * A server-to-client message with an entity id, an active flag, and start and end game times. On
 * receipt it passes those values to ClientVineWrapHandler.apply, and only when running on the
 * client distribution.
 */
package com.fenberex.nethermod.network;

import com.fenberex.nethermod.client.ClientVineWrapHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class VineWrapSyncPacket {
    private final int entityId;
    private final boolean active;
    /**
     * Both times are absolute game times held as longs, not durations.
     */
    private final long startGameTime;
    private final long endGameTime;

    public VineWrapSyncPacket(int entityId, boolean active, long startGameTime, long endGameTime) {
        this.entityId = entityId;
        this.active = active;
        this.startGameTime = startGameTime;
        this.endGameTime = endGameTime;
    }

    /**
     * The layout is int, boolean, long, long, and decode relies on reading the fields in exactly
     * this order.
     */
    public static void encode(VineWrapSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeBoolean(msg.active);
        buf.writeLong(msg.startGameTime);
        buf.writeLong(msg.endGameTime);
    }

    public static VineWrapSyncPacket decode(FriendlyByteBuf buf) {
        // Constructor arguments are evaluated left to right, so each read lands in the field that
        // was written in the same position.
        return new VineWrapSyncPacket(
                buf.readInt(),
                buf.readBoolean(),
                buf.readLong(),
                buf.readLong()
        );
    }

    public static void handle(VineWrapSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The nested supplier means the reference to the client handler class is only resolved on
        // the CLIENT distribution, so a dedicated server never loads that class.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientVineWrapHandler.apply(
                        msg.entityId, msg.active, msg.startGameTime, msg.endGameTime)
        ));
        context.setPacketHandled(true);
    }
}
