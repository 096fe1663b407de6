// Plain stand-in for Minecraft 1.20.1 (see README): a seeded random for world generation.
package net.minecraft.world.level.levelgen;

public class WorldgenRandom {
}
