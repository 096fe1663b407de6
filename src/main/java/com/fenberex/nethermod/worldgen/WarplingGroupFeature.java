/*
 * Places a small group of Warpling mobs during feature generation. The placement scans down from y
 * 100 in the origin column for warped nylium with two passable cells above it. It rejects the spot
 * if lava lies in the 5x5x3 area, stamps a 5x5 nylium platform with cleared headroom, then spawns
 * the group on it. The first mob's UUID and foot position are handed to CarrierLocationData
 * through the server's executor. The SpawnGroupData returned by each finalizeSpawn call is fed
 * into the next one.
 */
package com.fenberex.nethermod.worldgen;

import com.fenberex.nethermod.entity.ModEntityTypes;
import com.fenberex.nethermod.entity.custom.Warpling;
import com.mojang.serialization.Codec;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * 异象生物群：在暖菌地面上铺一块 5x5 暖菌平台并清空其上两格，
 * 在平台中央生成一只异象生物。约 1/2 概率在四周再生成四只同伴，否则在两侧生成两只
 */
public class WarplingGroupFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Top of the downward scan; nylium above y 100 is never found.
     */
    private static final int MAX_SURFACE_Y = 100;

    /**
     * Half-width of the square platform: offsets -2..2 give 5x5 columns. The lava check also uses
     * it as the vertical extent, so it covers surfaceY through surfaceY+2.
     */
    private static final int PLATFORM_RADIUS = 2;

    public WarplingGroupFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        int x = origin.m_123341_();
        int z = origin.m_123343_();

        // Only the origin column is scanned, and the origin's own Y plays no part.
        int surfaceY = findSurfaceY(level, x, z);
        if (surfaceY == Integer.MIN_VALUE) {
            return false;
        }

        // 拒绝岩浆旁的候选点
        if (hasLavaInArea(level, x, surfaceY, z)) {
            return false;
        }

        // The platform is stamped before spawning, so every mob's foot cell sits on nylium with
        // air above. All foot cells lie within one block of the centre, inside the radius-2
        // platform.
        stampPlatform(level, x, surfaceY, z);
        spawnGroup(level, x, surfaceY, z, random);
        return true;
    }

    /**
     * 从指定 XZ 向下扫描第一块上方两格可通行的暖菌地面
     */
    private static int findSurfaceY(WorldGenLevel level, int x, int z) {
        // The loop runs while y > min, so with a minimum build height of 0 the lowest ground
        // checked is y 2. Integer.MIN_VALUE means no match was found.
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(x, MAX_SURFACE_Y, z);
        int min = level.m_141937_() + 1;
        while (p.m_123342_() > min) {
            if (isWarpedNylium(level, p)
                    && isPassable(level, x, p.m_123342_() + 1, z)
                    && isPassable(level, x, p.m_123342_() + 2, z)) {
                return p.m_123342_();
            }
            p.m_122173_(Direction.DOWN);
        }
        return Integer.MIN_VALUE;
    }

    private static boolean isWarpedNylium(WorldGenLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_60713_(Blocks.f_50690_);
    }

    private static boolean isPassable(WorldGenLevel level, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = level.m_8055_(pos);
        // Air, or any block whose collision shape is empty, counts as passable, so non-colliding
        // blocks above the ground do not stop the match.
        return state.m_60795_() || state.m_60812_(level, pos).m_83281_();
    }

    // 岩浆检查：平台范围及其上方两格内不得有岩浆
    private static boolean hasLavaInArea(WorldGenLevel level, int cx, int surfaceY, int cz) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int dx = -PLATFORM_RADIUS; dx <= PLATFORM_RADIUS; dx++) {
            for (int dz = -PLATFORM_RADIUS; dz <= PLATFORM_RADIUS; dz++) {
                for (int dy = 0; dy <= PLATFORM_RADIUS; dy++) {
                    p.m_122178_(cx + dx, surfaceY + dy, cz + dz);
                    // Returns at the first lava cell; 5 by 5 columns by 3 heights is at most 75
                    // fluid lookups.
                    if (level.m_6425_(p).m_205070_(FluidTags.f_13132_)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 铺一层 5x5 暖菌平台，并清空平台上方两格，避免异象生物被埋住
    private static void stampPlatform(WorldGenLevel level, int cx, int surfaceY, int cz) {
        BlockState nylium = Blocks.f_50690_.m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();
        for (int dx = -PLATFORM_RADIUS; dx <= PLATFORM_RADIUS; dx++) {
            for (int dz = -PLATFORM_RADIUS; dz <= PLATFORM_RADIUS; dz++) {
                BlockPos base = new BlockPos(cx + dx, surfaceY, cz + dz);
                // Flag 2 sends the change to clients. Whatever stood in these 75 cells is
                // overwritten without checking.
                level.m_7731_(base, nylium, 2);
                level.m_7731_(base.m_7494_(), air, 2);
                level.m_7731_(base.m_6630_(2), air, 2);
            }
        }
    }

    /**
     * 必定生成首只异象生物并记录其位置；约 1/2 概率在其四个相邻方向各生成一只同伴，否则只在东西两侧生成两只
     */
    private static void spawnGroup(WorldGenLevel level, int cx, int surfaceY, int cz, RandomSource random) {
        int footY = surfaceY + 1;
        // True gives four companions, false gives two.
        boolean largeGroup = random.m_188499_();
        SpawnGroupData groupData = null;

        Warpling carrier = ModEntityTypes.WARPLING.get().m_20615_(level.m_6018_());
        // If the entity cannot be created, no mob is spawned and nothing is recorded.
        if (carrier == null) {
            return;
        }
        // Centred on the block (+0.5) with a random yaw in [0, 360) and pitch 0.
        carrier.m_7678_(cx + 0.5, footY, cz + 0.5, random.m_188501_() * 360.0F, 0.0F);
        // groupData is still null here; the value returned is then threaded through each
        // companion's finalizeSpawn in turn.
        groupData = carrier.m_6518_(level, level.m_6436_(new BlockPos(cx, footY, cz)),
                MobSpawnType.CHUNK_GENERATION, groupData, null);
        level.m_7967_(carrier);
        // Only this first mob's location is recorded, never the companions'.
        recordSpawn(level.m_6018_(), carrier.m_20148_(), new BlockPos(cx, footY, cz));

        // Offsets are (dx, dz); the large ring adds the two z neighbours to the two x neighbours,
        // all one block from the centre.
        int[][] ring = largeGroup
                ? new int[][] {{-1, 0}, {1, 0}, {0, -1}, {0, 1}}
                : new int[][] {{-1, 0}, {1, 0}};
        for (int[] d : ring) {
            groupData = spawnWarpling(level, new BlockPos(cx + d[0], footY, cz + d[1]), random, groupData);
        }
    }

    private static SpawnGroupData spawnWarpling(WorldGenLevel level, BlockPos foot, RandomSource random,
                                                SpawnGroupData groupData) {
        Warpling warpling = ModEntityTypes.WARPLING.get().m_20615_(level.m_6018_());
        if (warpling == null) {
            // A failed create passes the previous groupData through unchanged, so the chain
            // continues for the remaining companions.
            return groupData;
        }
        warpling.m_7678_(foot.m_123341_() + 0.5, foot.m_123342_(), foot.m_123343_() + 0.5,
                random.m_188501_() * 360.0F, 0.0F);
        groupData = warpling.m_6518_(level, level.m_6436_(foot), MobSpawnType.CHUNK_GENERATION, groupData, null);
        level.m_7967_(warpling);
        return groupData;
    }

    private static void recordSpawn(ServerLevel serverLevel, UUID carrierId, BlockPos foot) {
        BlockPos pos = foot.m_7949_();
        // The update is submitted to the server's executor rather than called directly inside the
        // generation code.
        serverLevel.m_7654_().execute(
                () -> CarrierLocationData.get(serverLevel).update(carrierId, pos));
    }
}
