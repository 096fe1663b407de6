// Plain stand-in for Minecraft 1.20.1 (see README): the server with its levels.
package net.minecraft.server;

public class MinecraftServer {
}
