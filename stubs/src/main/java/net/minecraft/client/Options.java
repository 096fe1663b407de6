// Plain stand-in for Minecraft 1.20.1 (see README): the client options.
package net.minecraft.client;

public class Options {
}
