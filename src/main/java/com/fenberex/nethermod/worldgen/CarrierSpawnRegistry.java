package com.fenberex.nethermod.worldgen;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * The warpling carriers loaded right now in each level, with the position each was added at.
 * Unlike CarrierLocationData it is not saved: a carrier leaves it as soon as it is unloaded.
 */
public final class CarrierSpawnRegistry {

    /**
     * Weak keys, so a level that is closed drops its entries.
     */
    private static final Map<ServerLevel, Map<UUID, BlockPos>> LOADED = new WeakHashMap<>();

    /**
     * A second call for the same level and carrier replaces the stored position; each level's
     * inner map is made on first use.
     */
    public static synchronized void register(ServerLevel level, UUID carrier, BlockPos pos) {
        LOADED.computeIfAbsent(level, l -> new HashMap<>()).put(carrier, pos);
    }

    /**
     * Unknown levels and carriers are ignored. An emptied inner map stays until its level is
     * collected.
     */
    public static synchronized void unregister(ServerLevel level, UUID carrier) {
        Map<UUID, BlockPos> carriers = LOADED.get(level);
        if (carriers != null) {
            carriers.remove(carrier);
        }
    }

    private CarrierSpawnRegistry() {}
}
