// Plain stand-in for Minecraft 1.20.1 (see README): a packet buffer.
package net.minecraft.network;

public class FriendlyByteBuf {
}
