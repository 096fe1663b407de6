// Plain stand-in for Forge 47 (see README): makes network channels.
package net.minecraftforge.network;

public class NetworkRegistry {
}
