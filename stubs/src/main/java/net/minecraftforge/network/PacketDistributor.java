// Plain stand-in for Forge 47 (see README): chooses who gets a packet.
package net.minecraftforge.network;

public class PacketDistributor<T> {
    public static class PacketTarget {
    }
}
