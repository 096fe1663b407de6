// Plain stand-in for Minecraft 1.20.1 (see README): a biome.
package net.minecraft.world.level.biome;

/**
 * Empty here; Minecraft's holds climate and spawn settings.
 */
public class Biome {
}
