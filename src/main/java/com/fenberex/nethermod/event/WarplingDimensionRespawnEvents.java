/*
 * Brings Warplingers and Warpling traders in the warpling dimension back at their first position
 * after they die. When such a mob joins that dimension, its position is stamped into its
 * persistent data. On death, that position, the mob type and any trader trade state are queued in
 * WarplingRespawnData with a due time. Each end-of-tick of that level spawns the due entries whose
 * position is loaded. Each new mob carries the same position tag, so the cycle repeats.
 */
package com.fenberex.nethermod.event;

import com.fenberex.nethermod.dimension.ModDimensions;
import com.fenberex.nethermod.dimension.WarplingRespawnData;
import com.fenberex.nethermod.entity.custom.BasketOwnership;
import com.fenberex.nethermod.entity.custom.WarplingTrader;
import com.fenberex.nethermod.entity.custom.Warplinger;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "nether_awakened", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WarplingDimensionRespawnEvents {
    private static final String SPAWN_POS_TAG = "nether_awakened_dimension_spawn_pos";
    private static final int RESPAWN_DELAY_TICKS = 100;

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        if (!(event.getLevel() instanceof ServerLevel serverLevel)
                || serverLevel.dimension() != ModDimensions.WARPLING_DIMENSION
                || !isRespawnable(entity)) {
            return;
        }

        CompoundTag tag = entity.getPersistentData();
        // An existing tag keeps the first recorded position, so reloading or respawning never
        // moves the home spot.
        if (tag.contains(SPAWN_POS_TAG)) {
            return;
        }

        CompoundTag pos = new CompoundTag();
        pos.putDouble("X", entity.getX());
        pos.putDouble("Y", entity.getY());
        pos.putDouble("Z", entity.getZ());
        tag.put(SPAWN_POS_TAG, pos);
    }

    /**
     * This runs after the other listeners. Forge handlers do not receive canceled events by
     * default, so a death canceled earlier is not queued.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Mob mob)
                || !(mob.level() instanceof ServerLevel serverLevel)
                || serverLevel.dimension() != ModDimensions.WARPLING_DIMENSION
                || !isRespawnable(mob)) {
            return;
        }

        CompoundTag tag = mob.getPersistentData();
        // Mobs without a recorded position are never queued.
        if (!tag.contains(SPAWN_POS_TAG)) {
            return;
        }

        CompoundTag position = tag.getCompound(SPAWN_POS_TAG);
        // Warplingers queue an empty state and only traders save their trade state. Both give up
        // their basket through BasketOwnership before the entry is stored.
        CompoundTag state = new CompoundTag();
        if (mob instanceof Warplinger warplinger) {
            BasketOwnership.releaseBasket(warplinger);
        } else if (mob instanceof WarplingTrader trader) {
            BasketOwnership.releaseBasket(trader);
            state = trader.saveTradeState();
        }

        // The due time is 100 game ticks after death: a death at tick 5000 becomes eligible from
        // tick 5100.
        WarplingRespawnData.get(serverLevel).add(new WarplingRespawnData.PendingRespawn(
                ForgeRegistries.ENTITY_TYPES.getKey(mob.getType()),
                position.getDouble("X"),
                position.getDouble("Y"),
                position.getDouble("Z"),
                serverLevel.getGameTime() + RESPAWN_DELAY_TICKS,
                state
        ));
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END
                || !(event.level instanceof ServerLevel serverLevel)
                || serverLevel.dimension() != ModDimensions.WARPLING_DIMENSION) {
            return;
        }

        WarplingRespawnData data = WarplingRespawnData.get(serverLevel);
        if (data.isEmpty()) {
            return;
        }

        // The loop iterates over a copy because matching entries are removed from the stored data
        // while it runs.
        for (WarplingRespawnData.PendingRespawn pending : new ArrayList<>(data.getPending())) {
            // Entries that are not yet due, or whose position is in an unloaded chunk, stay queued
            // and are retried on later ticks.
            if (serverLevel.getGameTime() < pending.dueTime()
                    || !serverLevel.isLoaded(BlockPos.containing(pending.x(), pending.y(), pending.z()))) {
                continue;
            }

            // The entry is removed before spawning, so a spawn that returns early is not retried.
            data.remove(pending);
            spawn(serverLevel, pending);
        }
    }

    private static void spawn(ServerLevel serverLevel, WarplingRespawnData.PendingRespawn pending) {
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(pending.type());
        if (entityType == null) {
            return;
        }

        Entity entity = entityType.create(serverLevel);
        if (!(entity instanceof Mob mob)) {
            return;
        }

        CompoundTag position = new CompoundTag();
        position.putDouble("X", pending.x());
        position.putDouble("Y", pending.y());
        position.putDouble("Z", pending.z());
        mob.moveTo(pending.x(), pending.y(), pending.z(), 0.0F, 0.0F);
        // Trade state is loaded after finalizeSpawn, so the stored state is applied last.
        mob.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.EVENT, null, null);
        if (mob instanceof WarplingTrader trader && !pending.state().isEmpty()) {
            trader.loadTradeState(pending.state());
        }
        // The mob is made persistent and gets the queued position tag before it is added, so
        // onJoin keeps that position.
        mob.setPersistenceRequired();
        mob.getPersistentData().put(SPAWN_POS_TAG, position);
        serverLevel.addFreshEntity(mob);
    }

    private static boolean isRespawnable(Entity entity) {
        return entity instanceof Warplinger || entity instanceof WarplingTrader;
    }
}
