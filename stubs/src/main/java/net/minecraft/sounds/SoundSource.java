// Plain stand-in for Minecraft 1.20.1 (see README): sound categories.
package net.minecraft.sounds;

/**
 * Only four of the game's sound categories.
 */
public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL, PLAYERS;
}
