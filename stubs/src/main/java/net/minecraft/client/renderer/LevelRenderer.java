// Plain stand-in for Minecraft 1.20.1 (see README): draws the level.
package net.minecraft.client.renderer;

public class LevelRenderer {
}
