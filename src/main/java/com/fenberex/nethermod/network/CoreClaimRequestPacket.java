/*
 * A client-to-server message naming a block position. On the server's main thread it hands that
 * position and the sending player to WarpedPedestalBlock.claimRaisedCore.
 */
package com.fenberex.nethermod.network;

import com.fenberex.nethermod.block.custom.WarpedPedestalBlock;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** 客户端 → 服务端：请求领取该位置已升起的核心。 */
public class CoreClaimRequestPacket {

    private final BlockPos pos;

    public CoreClaimRequestPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(CoreClaimRequestPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
    }

    public static CoreClaimRequestPacket decode(FriendlyByteBuf buf) {
        return new CoreClaimRequestPacket(buf.m_130135_());
    }

    public static void handle(CoreClaimRequestPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // getSender is null when the message is received on the client side, and then nothing
            // is claimed.
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                WarpedPedestalBlock.claimRaisedCore(sender, msg.pos);
            }
        });
        context.setPacketHandled(true);
    }
}
