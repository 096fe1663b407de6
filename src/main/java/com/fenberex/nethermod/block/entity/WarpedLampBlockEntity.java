/*
 * Streams warped dust from the lamp toward a guide position stored in the level's
 * WarpedLampLocationData, and only on the server. getTicker attaches tick only on the server and
 * only for the WARPED_LAMP type. Each tick then looks up the stored target and, on every second
 * game tick, sends one particle from above the lamp to the target's block center.
 */
package com.fenberex.nethermod.block.entity;

import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.util.WarplingEffectUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;

/**
 * The warped lamp sends a thin stream of warped dust particles from just
 * above the lamp toward the level's stored guide target, if one is set.
 */
public class WarpedLampBlockEntity extends BlockEntity {
    /**
     * Ticks between bursts; with BUD_COUNT at 1 this gives one particle every two game ticks.
     */
    private static final int EFFECT_INTERVAL = 2;
    private static final int BUD_COUNT = 1;
    private static final double BUD_SPEED = 0.035;
    private static final double BUD_SPREAD = 0.015;
    /**
     * Height above the block center, so a lamp at y 64 emits from y 65.4.
     */
    private static final double PARTICLE_LIFT = 0.9;

    public static final TagKey<Structure> OLD_WARPED_TREE = TagKey.m_203882_(
            Registries.f_256944_,
            new ResourceLocation("nether_awakened", "warped_lamp_target")
    );

    public WarpedLampBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.WARPED_LAMP.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, WarpedLampBlockEntity entity) {
        // Returns on a client level, since the target data is read from the server level.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        long tick = level.m_46467_();
        // Nothing to show until the level has a guide target stored.
        BlockPos target = WarpedLampLocationData.get(serverLevel).getGuideTarget();
        if (target == null) {
            return;
        }
        // Uses the level's absolute game time, so every lamp in a level emits on the same even
        // ticks.
        if (tick % EFFECT_INTERVAL != 0L) {
            return;
        }

        Vec3 origin = Vec3.m_82512_(pos).m_82520_(0.0, PARTICLE_LIFT, 0.0);
        // Both ends are block centers: a lamp at (10, 64, -3) with a target at (40, 70, 5) streams
        // from (10.5, 65.4, -2.5) toward (40.5, 70.5, 5.5).
        WarplingEffectUtil.sendSwarmToward(
                serverLevel,
                origin,
                Vec3.m_82512_(target),
                BUD_COUNT,
                BUD_SPEED,
                BUD_SPREAD,
                ModParticleTypes.WARPED_DUST.get()
        );
    }

    public static <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockEntityType<T> type) {
        return level.f_46443_
                ? null
                : createTickerHelper(type, ModBlockEntityTypes.WARPED_LAMP.get(),
                (l, p, s, e) -> WarpedLampBlockEntity.tick(l, p, s, e));
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity, E extends BlockEntity> BlockEntityTicker<T> createTickerHelper(
            BlockEntityType<T> given,
            BlockEntityType<E> expected,
            BlockEntityTicker<? super E> ticker
    ) {
        // The unchecked cast holds because a match means T and E are the same type; any other type
        // gets null and is not ticked.
        return given == expected ? (BlockEntityTicker<T>) ticker : null;
    }
}
