// Plain stand-in for Minecraft 1.20.1 (see README): a vanilla packet.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
