// Plain stand-in for Minecraft 1.20.1 (see README): the noise state a chunk generator reads columns with; the stand-in reads the level's blocks instead, so it carries nothing.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
