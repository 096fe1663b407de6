/*
 * Fills a level with a fixed set of seven mobs: six WARPLINGER and one WARPLING_TRADER, each at a
 * hard-coded point with Y of -61.5. spawnAll walks ENTRIES in list order. For each entry it
 * resolves the registry object at call time, then builds, places, initialises and adds one mob.
 */
package com.fenberex.nethermod.dimension;

import com.fenberex.nethermod.entity.ModEntityTypes;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.registries.RegistryObject;

public final class WarplingInitialSpawns {

    private WarplingInitialSpawns() {
    }

    private record SpawnEntry(
            RegistryObject<? extends EntityType<? extends Mob>> type, double x, double y, double z) {}

    private static final List<SpawnEntry> ENTRIES = List.of(
            new SpawnEntry(ModEntityTypes.WARPLINGER, -0.5D, -61.5D, -8.7D),
            new SpawnEntry(ModEntityTypes.WARPLINGER, 10.479D, -61.5D, -6.363D),
            new SpawnEntry(ModEntityTypes.WARPLINGER, -5.486D, -61.5D, 5.449D),
            new SpawnEntry(ModEntityTypes.WARPLINGER, -12.45D, -61.5D, 6.697D),
            new SpawnEntry(ModEntityTypes.WARPLINGER, 4.31D, -61.5D, 1.556D),
            new SpawnEntry(ModEntityTypes.WARPLINGER, 10.585D, -61.5D, 2.625D),
            new SpawnEntry(ModEntityTypes.WARPLING_TRADER, -7.501D, -61.5D, -6.536D)
    );

    /**
     * Keeps no record of earlier calls, so every call adds another seven mobs; any once-only guard
     * has to come from the caller.
     */
    public static void spawnAll(ServerLevel level) {
        for (SpawnEntry entry : ENTRIES) {
            EntityType<? extends Mob> type = entry.type().get();
            Mob mob = type.m_20615_(level);
            // A null from m_20615_ skips only that entry; the rest of the list still spawns.
            if (mob == null) {
                continue;
            }
            mob.m_7678_(entry.x(), entry.y(), entry.z(), 0.0F, 0.0F);
            // m_6436_ is given the mob's block position, which is why m_7678_ has to run first, so
            // that the lookup sees the new spot rather than the default one.
            mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.EVENT, null, null);
            mob.m_21530_();
            level.m_7967_(mob);
        }
    }
}
