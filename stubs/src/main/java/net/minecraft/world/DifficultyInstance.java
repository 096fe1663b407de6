// Plain stand-in for Minecraft 1.20.1 (see README): the local difficulty.
package net.minecraft.world;

/**
 * Empty here; the game's carries the effective difficulty.
 */
public class DifficultyInstance {
}
