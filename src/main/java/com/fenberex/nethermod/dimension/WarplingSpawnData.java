/*
 * Persists a single Spawned flag under NAME. get fetches or creates the instance, load and m_7176_
 * move the flag to and from the tag, and markSpawned sets it and calls m_77762_.
 */
package com.fenberex.nethermod.dimension;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WarplingSpawnData extends SavedData {

    private static final String NAME = "nether_awakened_warpling_initial_spawns";

    private boolean spawned = false;

    public static WarplingSpawnData get(ServerLevel level) {
        return level.m_8895_().m_164861_(WarplingSpawnData::load, WarplingSpawnData::new, NAME);
    }

    private static WarplingSpawnData load(CompoundTag tag) {
        WarplingSpawnData data = new WarplingSpawnData();
        data.spawned = tag.m_128471_("Spawned");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("Spawned", spawned);
        return tag;
    }

    public boolean isSpawned() {
        return spawned;
    }

    /**
     * Nothing in this class sets the flag back to false, so once marked it stays true for that
     * level's data.
     */
    public void markSpawned() {
        spawned = true;
        m_77762_();
    }
}
