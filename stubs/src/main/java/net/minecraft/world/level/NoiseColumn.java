// Plain stand-in for Minecraft 1.20.1 (see README): a column of blocks for world generation.
package net.minecraft.world.level;

public class NoiseColumn {
}
