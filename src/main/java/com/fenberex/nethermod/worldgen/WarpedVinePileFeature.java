/*
 * Places a small cluster of warped vine piles starting at the feature origin. canPlacePile
 * requires the spot to pass the level test and the block below it to be Blocks.f_50690_. If the
 * origin fails, nothing is placed. Otherwise the origin always gets a pile, and up to 24 random
 * tries nearby add more until a target of 2 to 5 piles is reached.
 */
package com.fenberex.nethermod.worldgen;

import com.fenberex.nethermod.block.NetherBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WarpedVinePileFeature extends Feature<NoneFeatureConfiguration> {

    private static final int MIN_PILES = 2;
    private static final int MAX_PILES = 5;
    private static final int SPREAD = 2;
    private static final int ATTEMPTS = 24;

    public WarpedVinePileFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        if (!canPlacePile(level, origin)) {
            return false;
        }

        BlockState state = NetherBlocks.WARPED_VINE_PILE.get().m_49966_();
        // The target is MIN_PILES plus a draw with bound 4, and the origin pile counts toward it.
        int target = MIN_PILES + random.m_188503_(MAX_PILES - MIN_PILES + 1);
        level.m_7731_(origin, state, 2);
        int placed = 1;

        for (int i = 0; i < ATTEMPTS && placed < target; i++) {
            // The offsets are a draw with bound 5 minus SPREAD, which centers them on the origin
            // column.
            int x = origin.m_123341_() + random.m_188503_(SPREAD * 2 + 1) - SPREAD;
            int z = origin.m_123343_() + random.m_188503_(SPREAD * 2 + 1) - SPREAD;
            // Each try tests one block above the origin height, then level with it, then one
            // below. It takes the first spot that passes, so a try adds at most one pile.
            for (int y = origin.m_123342_() + 1; y >= origin.m_123342_() - 1; y--) {
                BlockPos pos = new BlockPos(x, y, z);
                if (canPlacePile(level, pos)) {
                    level.m_7731_(pos, state, 2);
                    placed++;
                    break;
                }
            }
        }
        // This returns true even when only the origin pile was placed.
        return true;
    }

    private static boolean canPlacePile(WorldGenLevel level, BlockPos pos) {
        return level.m_46859_(pos) && level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50690_);
    }
}
