/*
 * A hanging block that must have one specific block or another cluster directly above it, so
 * clusters form chains downward. A neighbour change breaks an unsupported cluster without drops.
 * Removing a cluster breaks the block below it: a lantern variant drops its items, while a cluster
 * breaks without drops and, through its own removal, carries the break on down the chain.
 */
package com.fenberex.nethermod.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WarplingClusterBlock extends Block {
    /**
     * Full height, but narrower in z than in x: 10 by 7 sixteenths.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(3.0, 0.0, 5.0, 13.0, 16.0, 12.0);

    public WarplingClusterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState above = level.m_8055_(pos.m_7494_());
        return above.m_60713_(Blocks.f_50692_)
                || above.m_60734_() instanceof WarplingClusterBlock;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos,
                             Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        if (!m_7898_(state, level, pos)) {
            level.m_46961_(pos, false);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos,
                           BlockState newState, boolean isMoving) {
        // Skipped when the block at pos stays the same block, so only a real removal breaks what
        // hangs below.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockPos below = pos.m_7495_();
            BlockState belowState = level.m_8055_(below);
            if (belowState.m_60734_() instanceof WarplingClusterLanternBlock) {
                level.m_46961_(below, true);
            } else if (belowState.m_60734_() instanceof WarplingClusterBlock) {
                level.m_46961_(below, false);
            }
        }

        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
