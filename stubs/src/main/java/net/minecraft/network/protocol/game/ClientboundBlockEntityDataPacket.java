// Plain stand-in for Minecraft 1.20.1 (see README): a block entity's data sent to clients.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
}
