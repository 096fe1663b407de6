/*
 * While a player holds the lantern, each server tick has the held stack refresh a per-player
 * target once every RECHECK_INTERVAL ticks. Every WIND_INTERVAL ticks it sends particles from the
 * hand toward the cached target. The target is a carrier found by a live scan, or failing that the
 * nearest recorded carrier position. The static CACHED_TARGET map is shared by all players and
 * passes the target between the two timers.
 */
package com.fenberex.nethermod.item.custom;

import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.util.WarplingEffectUtil;
import com.fenberex.nethermod.worldgen.CarrierLocationData;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

/**
 * 扭曲鹦鹉群灯笼：玩家主手或副手持有时，服务端定期查找最近的载体目标，
 * 并周期性地从手部向该目标发射风屑粒子（{@link ModParticleTypes#WARPLING_WIND}）。
 */
public class WarplingClusterLanternItem extends BlockItem {

    /** 扫描间隔（20 = 每秒一次）。 */
    private static final int RECHECK_INTERVAL = 20;
    /** 直接扫描周围载体的水平范围。 */
    private static final double LIVE_SCAN_RADIUS = 32.0;
    /** 扭曲物实体垂直扫描范围。 */
    private static final double LIVE_SCAN_RADIUS_VERTICAL = 32.0;
    /** 风屑发射间隔（16 = 每 0.8 秒一批）。 */
    private static final int WIND_INTERVAL = 16;
    /**
     * Particles sent per emission, their speed, and their spread, all passed straight to
     * sendSwarmToward.
     */
    private static final int WIND_COUNT = 1;
    private static final double WIND_SPEED = 0.10;
    private static final double WIND_SPREAD = 0.02;

    /** player UUID → 缓存的目标坐标。没有条目表示无目标。 */
    private static final Map<UUID, Vec3> CACHED_TARGET = new ConcurrentHashMap<>();

    public WarplingClusterLanternItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        super.onInventoryTick(stack, level, player, slotIndex, selectedIndex);
        // Client-side ticks return here, so the cache and the particles are handled on the server
        // only.
        if (!(level instanceof ServerLevel serverLevel)) return;

        boolean mainHand = player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(this);
        boolean offHand = player.m_21120_(InteractionHand.OFF_HAND).m_150930_(this);
        // Sitting in another inventory slot does nothing. Only a held lantern scans or emits; not
        // holding one drops the cached target.
        if (!mainHand && !offHand) {
            CACHED_TARGET.remove(player.m_20148_());
            return;
        }
        // Only the stack in the emitting hand (main hand first) runs, once a tick.
        if (stack != player.m_21120_(mainHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND)) return;

        long time = level.m_46467_();
        UUID uuid = player.m_20148_();

        // Both timers key off the world time, not a per-player counter. At time 80, a multiple of
        // both 20 and 16, the rescan runs first, so that tick's emission already uses the fresh
        // target.
        if (time % RECHECK_INTERVAL == 0L) {
            Vec3 target = computeTarget(serverLevel, player);
            if (target != null) {
                CACHED_TARGET.put(uuid, target);
            } else {
                // With no target found, the entry is removed, so emission stops until a later
                // rescan finds one.
                CACHED_TARGET.remove(uuid);
            }
        }

        // Between rescans, emission reuses the last cached target, so a target can be up to 19
        // ticks stale.
        if (time % WIND_INTERVAL == 0L) {
            Vec3 target = CACHED_TARGET.get(uuid);
            if (target != null) {
                WarplingEffectUtil.sendSwarmToward(serverLevel, WarplingEffectUtil.handOrigin(player, mainHand),
                        target, WIND_COUNT, WIND_SPEED, WIND_SPREAD, ModParticleTypes.WARPLING_WIND.get());
            }
        }
    }

    /** 计算灯笼指向的目标位置：附近的载体优先，否则退回已记录的最近载体位置。 */
    private static Vec3 computeTarget(ServerLevel level, Player player) {
        // The live scan covers 32 blocks horizontally and 32 vertically around the player's
        // position, and any hit wins.
        Vec3 live = WarplingEffectUtil.findNearestCarrierTarget(
                level, player.m_20182_(), LIVE_SCAN_RADIUS, LIVE_SCAN_RADIUS_VERTICAL);
        if (live != null) return live;
        // The fallback asks the level's saved CarrierLocationData for the entry nearest to the
        // player's m_20185_ and m_20189_. It returns null when nothing is recorded, and the caller
        // then clears the cache.
        BlockPos known = CarrierLocationData.get(level).getNearest(player.m_20185_(), player.m_20189_());
        return known == null ? null : Vec3.m_82512_(known);
    }
}
