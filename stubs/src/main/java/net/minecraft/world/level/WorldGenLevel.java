// Plain stand-in for Minecraft 1.20.1 (see README): a level being generated.
package net.minecraft.world.level;

/**
 * Empty here; Minecraft's adds the world seed.
 */
public interface WorldGenLevel extends ServerLevelAccessor {
}
