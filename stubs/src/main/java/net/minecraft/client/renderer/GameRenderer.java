// Plain stand-in for Minecraft 1.20.1 (see README): the client's renderer.
package net.minecraft.client.renderer;

public class GameRenderer {
}
