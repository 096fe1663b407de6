/*
 * Small bush-type plant with a low fixed outline that can be placed on more ground blocks than its
 * parent BushBlock allows.
 */
package com.fenberex.nethermod.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FungalBushBlock extends BushBlock {

    /**
     * Outline box from 2 to 14 across and up to height 3, the same in every state.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 3.0D, 14.0D);

    public FungalBushBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Valid ground is anything in BlockTags.f_13077_, the Blocks.f_50136_ block, or whatever
        // BushBlock itself accepts.
        return state.m_204336_(BlockTags.f_13077_) || state.m_60713_(Blocks.f_50136_) || super.m_6266_(state, level, pos);
    }
}
