// Plain stand-in for Minecraft 1.20.1 (see README): a random number source.
package net.minecraft.util;

public interface RandomSource {
}
