/*
 * Runs a server-side ticker for a lantern block that does nothing unless some player is within 12
 * blocks. On world-time boundaries it plays a sound every 140 ticks and picks a target every 80
 * ticks. Every 16 ticks it sends one wind particle from just off the lantern toward that target.
 * The target is the nearest live carrier found by scanning, or else the nearest position recorded
 * in CarrierLocationData.
 */
package com.fenberex.nethermod.block.entity;

import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.sound.CustomSounds;
import com.fenberex.nethermod.util.WarplingEffectUtil;
import com.fenberex.nethermod.worldgen.CarrierLocationData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only a cached target position, which is not saved, so after a reload no wind appears until
 * the next 80-tick search.
 */
public class WarplingClusterLanternBlockEntity extends BlockEntity {

	private static final double PLAYER_RANGE = 12.0d;
	private static final int SEARCH_INTERVAL = 80;
	private static final int SOUND_INTERVAL = 140;
	private static final double LIVE_SCAN_RADIUS = 16.0D;
	private static final double LIVE_SCAN_RADIUS_VERTICAL = 16.0D;

	private static final int WIND_INTERVAL = 16;
	private static final int WIND_COUNT = 1;
	private static final double WIND_SPEED = 0.1D;
	private static final double WIND_SPREAD = 0.02D;
	private static final double WIND_ORIGIN_OFFSET = 0.25D;

	/**
	 * Null before the first search and whenever neither lookup finds anything; the wind step
	 * checks for this.
	 */
	private Vec3 cachedTarget;

	public WarplingClusterLanternBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntityTypes.WARPLING_CLUSTER_LANTERN.get(), pos, state);
	}

	public static void tick(Level level, BlockPos pos, BlockState state, WarplingClusterLanternBlockEntity entity) {
		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}
		// When this lookup within PLAYER_RANGE returns null, the lantern skips everything,
		// including the target refresh.
		if (serverLevel.m_45924_(
			pos.m_123341_() + 0.5d,
			pos.m_123342_() + 0.5d,
			pos.m_123343_() + 0.5d,
			PLAYER_RANGE,
			false) == null) {
			return;
		}
		long time = level.m_46467_();
		// Checks use world time, not the entity's own counter, so a player arriving just after a
		// multiple of 80 waits up to 80 ticks for the first target.
		if (time % SOUND_INTERVAL == 0) {
			serverLevel.m_5594_(
				null,
				pos,
				CustomSounds.WARPLING_CLUSTER_LAMP_SOUND.get(),
				SoundSource.BLOCKS,
				0.5F,
				1.0F);
		}
		if (time % SEARCH_INTERVAL == 0) {
			entity.cachedTarget = computeTarget(serverLevel, pos);
		}
		// Between searches the wind keeps aiming at the cached position, which can be up to 80
		// ticks out of date.
		if (time % WIND_INTERVAL == 0 && entity.cachedTarget != null) {
			Vec3 center = Vec3.m_82512_(pos);
			Vec3 toTarget = entity.cachedTarget.m_82546_(center);
			// A squared distance under 1.0E-4, meaning a target within 0.01 of the centre, is not
			// normalized; the emitter stays at the centre.
			Vec3 origin = toTarget.m_82556_() < 1.0E-4D
				? center
				: center.m_82549_(toTarget.m_82541_().m_82490_(WIND_ORIGIN_OFFSET));
			WarplingEffectUtil.sendSwarmToward(
				serverLevel,
				origin,
				entity.cachedTarget,
				WIND_COUNT,
				WIND_SPEED,
				WIND_SPREAD,
				ModParticleTypes.WARPLING_WIND.get());
		}
	}

	/**
	 * The live scan covers 16 blocks horizontally and vertically. The saved-data fallback is
	 * queried only with x and z, so the height plays no part in choosing it.
	 */
	private static Vec3 computeTarget(ServerLevel level, BlockPos pos) {
		Vec3 live = WarplingEffectUtil.findNearestCarrierTarget(
			level,
			Vec3.m_82512_(pos),
			LIVE_SCAN_RADIUS,
			LIVE_SCAN_RADIUS_VERTICAL);
		if (live != null) {
			return live;
		}
		BlockPos known = CarrierLocationData.get(level).getNearest(pos.m_123341_() + 0.5D, pos.m_123343_() + 0.5D);
		return known == null ? null : Vec3.m_82512_(known);
	}

	/**
	 * Returns no ticker on the client, and none for any block entity type other than the
	 * lantern's.
	 */
	public static <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockEntityType<T> type) {
		return level.f_46443_
			? null
			: createTickerHelper(
				type,
				ModBlockEntityTypes.WARPLING_CLUSTER_LANTERN.get(),
				(level0, pos, state, blockEntity) -> WarplingClusterLanternBlockEntity.tick(
					level0, pos, state, blockEntity));
	}

	@SuppressWarnings("unchecked")
	private static <T extends BlockEntity, E extends BlockEntity> BlockEntityTicker<T> createTickerHelper(
			BlockEntityType<T> type,
			BlockEntityType<E> targetType,
			BlockEntityTicker<? super E> ticker) {
		return type == targetType ? (BlockEntityTicker<T>) ticker : null;
	}
}
