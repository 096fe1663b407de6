// Plain stand-in for Minecraft 1.20.1 (see README): the client.
package net.minecraft.client;

public class Minecraft {
}
