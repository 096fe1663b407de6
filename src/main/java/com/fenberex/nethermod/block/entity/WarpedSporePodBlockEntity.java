/*
 * Runs a server-side state machine for a spore pod block. While idle and off cooldown, a player
 * within 1.5 blocks starts a 19-tick burst. During the burst, the block state's animation frame is
 * advanced from the elapsed time, and once 11 ticks have passed a poison cloud, a particle ring
 * and a sound are released exactly once. When the burst ends, the frame resets to 0 and a 100-tick
 * cooldown starts. The state lives in three fields that are not saved.
 */
package com.fenberex.nethermod.block.entity;

import com.fenberex.nethermod.block.custom.WarpedSporePodBlock;
import com.fenberex.nethermod.config.NetherConfig;
import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.sound.CustomSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** 扭曲孢子荚的方块实体：检测附近玩家，播放爆开动画并释放孢子云，随后进入冷却。 */
public class WarpedSporePodBlockEntity extends BlockEntity {

	private static final double TRIGGER_RANGE = 1.5D;
	private static final int COOLDOWN_TICKS = 5 * 20;

	/** 爆开动画各帧的结束时刻（tick）。 */
	private static final int[] POOF_FRAME_END_TICKS = { 2, 4, 7, 11, 12, 13, 15, 17, 19 };
	/** 完整爆开动画总时长（即最后一帧的结束时刻）。 */
	private static final int POOF_ANIMATION_TICKS = POOF_FRAME_END_TICKS[POOF_FRAME_END_TICKS.length - 1];
	/** 爆开动画中释放孢子云的时刻。 */
	private static final int EFFECT_TRIGGER_TICKS = 11;
	/** 孢子云持续时长。 */
	private static final int CLOUD_DURATION_TICKS = 80;
	/** 孢子中毒效果时长（15 秒）。 */
	private static final int POISON_DURATION_TICKS = 300;
	/** 爆开时向随机水平方向喷出的粒子数量。 */
	private static final int BURST_PARTICLE_COUNT = 16;
	/** 爆发粒子速度相对云半径的系数。 */
	private static final double BURST_SPEED_PER_RADIUS = 0.04D;

	/**
	 * Game time before which no new burst may start; 0 allows a trigger at once.
	 */
	private long nextTriggerTime = 0L;
	/** 当前爆开动画的结束时刻（游戏时间）；0 表示未在爆开。 */
	private long poofEndTime = 0L;
	/** 本次爆开是否已释放孢子云（每次动画仅一次）。 */
	private boolean effectReleasedThisPoof = false;

	public WarpedSporePodBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntityTypes.WARPED_SPORE_POD.get(), pos, state);
	}

	public static void tick(Level level, BlockPos pos, BlockState state, WarpedSporePodBlockEntity entity) {
		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}

		if (entity.poofEndTime > 0L) {
			// poofEndTime was set to the start time plus 19, so elapsed counts up from 0. Example:
			// ending at 119, at time 105 elapsed is 19 - 14 = 5.
			long elapsed = POOF_ANIMATION_TICKS - (entity.poofEndTime - level.m_46467_());
			// The flag ensures the cloud is released only once per burst, even though elapsed
			// stays at or above 11 for several ticks.
			if (!entity.effectReleasedThisPoof && elapsed >= EFFECT_TRIGGER_TICKS) {
				entity.effectReleasedThisPoof = true;
				entity.releaseSporeCloud(serverLevel, pos);
			}
			// The cooldown is counted from the end of the animation, not from the trigger, so
			// starts are at least 119 ticks apart.
			if (level.m_46467_() >= entity.poofEndTime) {
				entity.poofEndTime = 0L;
				entity.effectReleasedThisPoof = false;
				serverLevel.m_7731_(pos, state.m_61124_(WarpedSporePodBlock.POOF_FRAME, 0), 3);
				entity.nextTriggerTime = level.m_46467_() + COOLDOWN_TICKS;
			} else {
				// Each frame lasts until its end tick. Example: elapsed 5 passes the end ticks 2
				// and 4 but not 7, giving frame 3. The loop bound limits the frame to 9, the array
				// length.
				int frame = 1;
				while (frame < POOF_FRAME_END_TICKS.length && elapsed >= POOF_FRAME_END_TICKS[frame - 1]) {
					frame++;
				}
				// The block state is written only when the frame changes, which avoids a block
				// update on every tick.
				if (state.m_61143_(WarpedSporePodBlock.POOF_FRAME).intValue() != frame) {
					serverLevel.m_7731_(pos, state.m_61124_(WarpedSporePodBlock.POOF_FRAME, frame), 3);
				}
			}
			return;
		}

		// Players are searched only when no burst is running and the cooldown has passed.
		if (level.m_46467_() < entity.nextTriggerTime) {
			return;
		}

		// Grows the pod's one-block box by 1.5 on every side, giving a 4-block cube centred on the
		// pod.
		AABB area = new AABB(pos).m_82400_(TRIGGER_RANGE);
		List<Player> nearbyPlayers = level.m_45976_(Player.class, area);
		if (nearbyPlayers.isEmpty()) {
			return;
		}

		// Frame 1 is set right away. The next tick computes elapsed 1 and keeps it at 1.
		entity.poofEndTime = level.m_46467_() + POOF_ANIMATION_TICKS;
		serverLevel.m_7731_(pos, state.m_61124_(WarpedSporePodBlock.POOF_FRAME, 1), 3);
	}

	/** 释放孢子云、16 个随机方向的粒子爆发并播放音效。 */
	private void releaseSporeCloud(ServerLevel level, BlockPos pos) {
		// The cloud and the burst are centred horizontally on the block and sit on its top face.
		double centerX = pos.m_123341_() + 0.5D;
		double centerY = pos.m_123342_() + 1D;
		double centerZ = pos.m_123343_() + 0.5D;

		AreaEffectCloud cloud = new AreaEffectCloud(level, centerX, centerY, centerZ);
		cloud.m_19712_(cloudRadius());
		cloud.m_19734_(CLOUD_DURATION_TICKS);
		cloud.m_19740_(0);
		cloud.m_19738_(0F);
		cloud.m_19724_(ModParticleTypes.WARPED_SPORE_CLOUD.get());
		cloud.m_19716_(new MobEffectInstance(CustomEffect.WARPED_SPORE_POISON.get(), POISON_DURATION_TICKS, 0));
		level.m_7967_(cloud);

		spawnEruptionBurst(level, centerX, centerY, centerZ);
		level.m_6263_(null, centerX, centerY, centerZ, CustomSounds.MUSHROOM_POOF_SOUND.get(), SoundSource.BLOCKS, 0.25F, 1.25F);
	}

	/**
	 * 向随机水平方向逐个发送粒子；速度为 {@link #BURST_SPEED_PER_RADIUS} × 云半径。
	 */
	private void spawnEruptionBurst(ServerLevel level, double centerX, double centerY, double centerZ) {
		for (int i = 0; i < BURST_PARTICLE_COUNT; i++) {
			double angle = level.f_46441_.m_188500_() * Math.PI * 2D;
			double dirX = Math.cos(angle);
			double dirZ = Math.sin(angle);
			// Scales with the configured radius. Example: a radius of 3 gives 0.12.
			double speed = cloudRadius() * BURST_SPEED_PER_RADIUS;
			// A count of 0 makes the three offsets act as a direction and the last argument act as
			// its speed, so each particle flies outward along its own angle with a slight upward
			// tilt.
			level.m_8767_(ModParticleTypes.WARPED_SPORE_CLOUD.get(),
				centerX, centerY, centerZ, 0, dirX, 0.02D, dirZ, speed);
		}
	}

	/** 孢子云半径，读自 {@link NetherConfig#SPORE_POD_CLOUD_RADIUS}；也用于爆发粒子速度。 */
	private static float cloudRadius() {
		return NetherConfig.SPORE_POD_CLOUD_RADIUS.get().floatValue();
	}

	/** 仅在服务端返回该方块实体的 ticker。 */
	public static <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockEntityType<T> type) {
		// On the client no ticker is returned, which is why tick's ServerLevel check is a second
		// guard.
		return level.f_46443_ ? null : createTickerHelper(type, ModBlockEntityTypes.WARPED_SPORE_POD.get(),
			(level0, pos, state, blockEntity) -> WarpedSporePodBlockEntity.tick(level0, pos, state, blockEntity));
	}

	@SuppressWarnings("unchecked")
	private static <T extends BlockEntity, E extends BlockEntity> BlockEntityTicker<T> createTickerHelper(BlockEntityType<T> type, BlockEntityType<E> targetType, BlockEntityTicker<? super E> ticker) {
		// Any other block entity type gets null, so this lambda is only ever handed to this block
		// entity's type.
		return type == targetType ? (BlockEntityTicker<T>) ticker : null;
	}
}
