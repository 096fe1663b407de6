/*
 * Spawns a pair of Warplings near a server player standing in a warped forest when no carrier is
 * recorded nearby. The player tick handler passes a chain of gates in order: the check interval,
 * the biome, loaded chunks, a per-player cooldown and a nearby-carrier lookup in
 * CarrierLocationData. Only then does it search for a nylium spot. A carrier is spawned and its
 * position recorded, and then a member is spawned with the carrier's spawn group data. The spawn
 * time goes into the player's persistent data to start the cooldown.
 */
package com.fenberex.nethermod.event;

import com.fenberex.nethermod.entity.ModEntityTypes;
import com.fenberex.nethermod.entity.custom.Warpling;
import com.fenberex.nethermod.worldgen.CarrierLocationData;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nether_awakened", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WarplingRescueSpawnEvents {
    private static final String LAST_SPAWN_TAG = "nether_awakened_warpling_rescue_spawn_time";
    private static final int TICKS_PER_SECOND = 20;
    private static final int CHECK_INTERVAL_TICKS = 15 * TICKS_PER_SECOND;
    private static final long COOLDOWN_TICKS = 5L * 60L * TICKS_PER_SECOND;
    private static final double GROUP_SEARCH_RADIUS = 64.0;
    private static final int MIN_SPAWN_DISTANCE = 24;
    private static final int MAX_SPAWN_DISTANCE = 40;
    private static final int ATTEMPTS_PER_CHECK = 8;
    private static final int MAX_SURFACE_Y = 100;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side != LogicalSide.SERVER || event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player) || player.isSpectator()) {
            return;
        }
        // tickCount is kept per player, so the 300-tick checks are staggered across players
        // instead of lining up on game time.
        if (player.tickCount % CHECK_INTERVAL_TICKS != 0) {
            return;
        }
        ServerLevel level = player.serverLevel();
        if (!level.getBiome(player.blockPosition()).is(Biomes.WARPED_FOREST)) {
            return;
        }
        if (!isSurroundingTerrainGenerated(level, player)) {
            return;
        }
        if (isOnCooldown(player, level)) {
            return;
        }
        // The lookup passes only x and z, so a recorded carrier within 64 blocks horizontally
        // blocks a new pair.
        if (CarrierLocationData.get(level).hasNearby(player.getX(), player.getZ(), GROUP_SEARCH_RADIUS)) {
            return;
        }
        BlockPos foot = findSpawnPos(level, player);
        if (foot == null) {
            return;
        }
        if (spawnPair(level, foot)) {
            // The cooldown starts only when the carrier was actually created.
            player.getPersistentData().putLong(LAST_SPAWN_TAG, level.getGameTime());
        }
    }

    private static boolean isSurroundingTerrainGenerated(ServerLevel level, ServerPlayer player) {
        // 64 / 16 gives 4 chunks, capped by the view distance: with view distance 10, a 9 by 9
        // grid of 81 chunks is checked. Any chunk that is not currently loaded cancels the
        // attempt.
        int searchChunks = Mth.ceil(GROUP_SEARCH_RADIUS / 16.0);
        int chunkRadius = Math.min(searchChunks, level.getServer().getPlayerList().getViewDistance());
        ChunkPos center = player.chunkPosition();
        for (int dx = -chunkRadius; dx <= chunkRadius; dx++) {
            for (int dz = -chunkRadius; dz <= chunkRadius; dz++) {
                if (level.getChunkSource().getChunkNow(center.x + dx, center.z + dz) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isOnCooldown(ServerPlayer player, ServerLevel level) {
        CompoundTag data = player.getPersistentData();
        if (!data.contains(LAST_SPAWN_TAG)) {
            return false;
        }
        // The cooldown is 6000 ticks, so a last spawn at tick 10000 blocks checks until game time
        // 16000.
        return level.getGameTime() - data.getLong(LAST_SPAWN_TAG) < COOLDOWN_TICKS;
    }

    @Nullable
    private static BlockPos findSpawnPos(ServerLevel level, ServerPlayer player) {
        RandomSource random = level.getRandom();
        for (int attempt = 0; attempt < ATTEMPTS_PER_CHECK; attempt++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            // nextInt(17) gives distances from 24 to 40 inclusive in a random direction. The first
            // of up to 8 tries that finds a foot position wins.
            int distance = MIN_SPAWN_DISTANCE + random.nextInt(MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE + 1);
            int x = Mth.floor(player.getX() + Math.cos(angle) * distance);
            int z = Mth.floor(player.getZ() + Math.sin(angle) * distance);
            BlockPos foot = findFoot(level, x, z);
            if (foot != null) {
                return foot;
            }
        }
        return null;
    }

    @Nullable
    private static BlockPos findFoot(ServerLevel level, int x, int z) {
        BlockPos.MutableBlockPos surface = new BlockPos.MutableBlockPos(x, MAX_SURFACE_Y, z);
        if (!level.isLoaded(surface)) {
            return null;
        }
        int min = level.getMinBuildHeight() + 1;
        // The scan goes down from y 100 and stops once y reaches the minimum build height plus
        // one. The lowest surface it checks is two above the minimum.
        while (surface.getY() > min) {
            // A usable surface is warped nylium with two passable blocks above it, meaning air or
            // blocks with no collision shape.
            if (level.getBlockState(surface).is(Blocks.WARPED_NYLIUM)
                    && isPassable(level, surface.above())
                    && isPassable(level, surface.above(2))) {
                // Lava at the nylium or in the two blocks above it rejects the whole column
                // instead of letting the scan continue down.
                if (hasLavaInColumn(level, surface)) {
                    return null;
                }
                return surface.above();
            }
            surface.move(Direction.DOWN);
        }
        return null;
    }

    private static boolean isPassable(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.isAir() || state.getCollisionShape(level, pos).isEmpty();
    }

    private static boolean hasLavaInColumn(ServerLevel level, BlockPos surface) {
        for (int dy = 0; dy <= 2; dy++) {
            if (level.getFluidState(surface.above(dy)).is(FluidTags.LAVA)) {
                return true;
            }
        }
        return false;
    }

    private static boolean spawnPair(ServerLevel level, BlockPos foot) {
        Warpling carrier = ModEntityTypes.WARPLING.get().create(level);
        if (carrier == null) {
            return false;
        }
        placeAt(level, carrier, foot);
        // The carrier's spawn group data is passed into the member's finalizeSpawn.
        SpawnGroupData groupData = carrier.finalizeSpawn(level, level.getCurrentDifficultyAt(foot), MobSpawnType.NATURAL, null, null);
        level.addFreshEntity(carrier);
        // The carrier is recorded under its UUID at the foot block.
        CarrierLocationData.get(level).update(carrier.getUUID(), foot);

        Warpling member = ModEntityTypes.WARPLING.get().create(level);
        // If the member cannot be created, the pair still counts as spawned because the carrier
        // exists.
        if (member != null) {
            placeAt(level, member, foot);
            member.finalizeSpawn(level, level.getCurrentDifficultyAt(foot), MobSpawnType.NATURAL, groupData, null);
            level.addFreshEntity(member);
        }
        return true;
    }

    private static void placeAt(ServerLevel level, Warpling warpling, BlockPos foot) {
        // The Warpling is centered on the foot block with a random yaw from 0 to 360 degrees.
        warpling.moveTo(foot.getX() + 0.5, foot.getY(), foot.getZ() + 0.5,
                level.getRandom().nextFloat() * 360.0F, 0.0F);
    }
}
