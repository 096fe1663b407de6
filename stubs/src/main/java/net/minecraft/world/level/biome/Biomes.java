// Plain stand-in for Minecraft 1.20.1 (see README): vanilla biome keys.
package net.minecraft.world.level.biome;

public class Biomes {
}
