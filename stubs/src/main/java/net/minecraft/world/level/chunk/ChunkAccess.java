// Plain stand-in for Minecraft 1.20.1 (see README): a chunk of a level.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
}
