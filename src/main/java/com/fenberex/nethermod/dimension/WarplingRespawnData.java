/*
 * Persists a list of pending mob respawns for a level; each holds a type id, a position, a due
 * time and a compound of saved state. get fetches or creates the instance under NAME. load
 * rebuilds the list from the Pending list tag, and m_7176_ writes it back in the same shape. add
 * and remove change the list and then call m_77762_.
 */
package com.fenberex.nethermod.dimension;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WarplingRespawnData extends SavedData {

    private static final String NAME = "nether_awakened_warpling_respawns";

    public record PendingRespawn(
            ResourceLocation type, double x, double y, double z, long dueTime, CompoundTag state) {}

    private final List<PendingRespawn> pending = new ArrayList<>();

    public static WarplingRespawnData get(ServerLevel level) {
        // load is used when stored data exists under NAME, and the no-argument constructor
        // otherwise, so a first call yields an empty list.
        return level.m_8895_().m_164861_(WarplingRespawnData::load, WarplingRespawnData::new, NAME);
    }

    private static WarplingRespawnData load(CompoundTag tag) {
        WarplingRespawnData data = new WarplingRespawnData();
        // 10 = compound tag type
        for (Tag element : tag.m_128437_("Pending", 10)) {
            CompoundTag entry = (CompoundTag) element;
            data.pending.add(new PendingRespawn(
                    new ResourceLocation(entry.m_128461_("Type")),
                    entry.m_128459_("X"),
                    entry.m_128459_("Y"),
                    entry.m_128459_("Z"),
                    entry.m_128454_("DueTime"),
                    entry.m_128469_("State")));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        // Each record becomes one compound keyed Type, X, Y, Z, DueTime and State, the same keys
        // load reads back.
        for (PendingRespawn respawn : pending) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Type", respawn.type().toString());
            entry.m_128347_("X", respawn.x());
            entry.m_128347_("Y", respawn.y());
            entry.m_128347_("Z", respawn.z());
            entry.m_128356_("DueTime", respawn.dueTime());
            entry.m_128365_("State", respawn.state());
            list.add(entry);
        }
        tag.m_128365_("Pending", list);
        return tag;
    }

    public void add(PendingRespawn respawn) {
        pending.add(respawn);
        m_77762_();
    }

    public boolean isEmpty() {
        return pending.isEmpty();
    }

    /**
     * Returns the backing list, not a copy; changes made through it skip the m_77762_ call that
     * add and remove make.
     */
    public List<PendingRespawn> getPending() {
        return pending;
    }

    /**
     * Record equality compares all six components, and List.remove drops only the first match, so
     * one of two identical entries stays.
     */
    public void remove(PendingRespawn respawn) {
        pending.remove(respawn);
        m_77762_();
    }
}
