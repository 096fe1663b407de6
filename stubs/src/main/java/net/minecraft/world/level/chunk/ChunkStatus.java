// Plain stand-in for Minecraft 1.20.1 (see README): how far a chunk is generated.
package net.minecraft.world.level.chunk;

public record ChunkStatus(String name) {
    public static final ChunkStatus f_62315_ = new ChunkStatus("structure_starts");
}
