// Plain stand-in for Minecraft 1.20.1 (see README): the chunks of a server level; every chunk counts as loaded.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;

public class ServerChunkCache {
    private final ServerLevel level;

    ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    @Nullable
    public ChunkAccess m_7131_(int x, int z) {
        return level.m_6522_(x, z, ChunkStatus.f_62315_, false);
    }

    @Nullable
    public ChunkAccess getChunkNow(int x, int z) {
        return m_7131_(x, z);
    }
}
