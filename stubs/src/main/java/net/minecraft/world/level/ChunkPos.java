// Plain stand-in for Minecraft 1.20.1 (see README): a chunk position.
package net.minecraft.world.level;

public class ChunkPos {
}
