/*
 * Scatters a patch of warped spore pods around the feature origin. The block under the origin must
 * be in the tested block tag, and the origin must stay at least one block inside the level's
 * height bounds. It then draws a target count between the two config limits and tries random
 * offsets, 16 tries per target pod. A pod goes wherever the level test and the pod state's own
 * test both pass, and the feature reports success only if at least one pod was placed.
 */
package com.fenberex.nethermod.worldgen;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.config.NetherConfig;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WarpedSporePodFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Each offset is the difference of two draws with the same bound, so it is symmetric around
     * the origin.
     */
    private static final int SPREAD_WIDTH = 6;
    private static final int SPREAD_HEIGHT = 4;
    private static final int ATTEMPTS_PER_POD = 16;

    public WarpedSporePodFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        if (!level.m_8055_(origin.m_7495_()).m_204336_(BlockTags.f_13077_)) {
            return false;
        }
        // This rejects origins at the lowest allowed height or one block below the top.
        if (origin.m_123342_() < level.m_141937_() + 1 || origin.m_123342_() + 1 >= level.m_151558_()) {
            return false;
        }

        int minSpores = NetherConfig.SPORE_POD_MIN_PODS_PER_PATCH.get();
        // A configured max below min is raised to min, so the bound is at least 1. For example,
        // min 3 and max 1 give a bound of 1 and a target of 3.
        int maxSpores = Math.max(minSpores, NetherConfig.SPORE_POD_MAX_PODS_PER_PATCH.get());
        int targetCount = minSpores + random.m_188503_(maxSpores - minSpores + 1);

        BlockState podState = NetherBlocks.WARPED_SPORE_POD.get().m_49966_();
        int placed = 0;
        // The cap on tries grows with the target: a target of 4 allows 64 tries. The loop also
        // stops as soon as the target is met.
        int maxAttempts = targetCount * ATTEMPTS_PER_POD;

        for (int i = 0; i < maxAttempts && placed < targetCount; i++) {
            BlockPos pos = origin.m_7918_(
                    random.m_188503_(SPREAD_WIDTH) - random.m_188503_(SPREAD_WIDTH),
                    random.m_188503_(SPREAD_HEIGHT) - random.m_188503_(SPREAD_HEIGHT),
                    random.m_188503_(SPREAD_WIDTH) - random.m_188503_(SPREAD_WIDTH)
            );
            // Besides the level test and the pod's own test, the spot must be strictly above the
            // level's minimum height.
            if (level.m_46859_(pos)
                    && pos.m_123342_() > level.m_141937_()
                    && podState.m_60710_(level, pos)) {
                level.m_7731_(pos, podState, 2);
                placed++;
            }
        }

        // A patch whose target was never reached still counts as success if at least one pod was
        // placed.
        return placed > 0;
    }
}
