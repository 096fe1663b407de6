/*
 * A low bush-type block that carries a block entity, with a per-tick ticker supplied by
 * WarpedSporePodBlockEntity. Its POOF_FRAME property is a ten-step frame counter from 0 to 9 that
 * starts at 0 and is never changed in this class.
 */
package com.fenberex.nethermod.block.custom;

import com.fenberex.nethermod.block.entity.WarpedSporePodBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WarpedSporePodBlock extends BushBlock implements EntityBlock {
    public static final IntegerProperty POOF_FRAME = IntegerProperty.m_61631_("poof_frame", 0, 9);
    /**
     * A 12x12 pad three sixteenths high, centred on the block.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(2.0, 0.0, 2.0, 14.0, 3.0, 14.0);

    public WarpedSporePodBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(this.f_49792_.m_61090_().m_61124_(POOF_FRAME, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(POOF_FRAME);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * Accepts ground from one tag or one specific block, on top of whatever the parent bush check
     * already allows.
     */
    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_204336_(BlockTags.f_13077_) || state.m_60713_(Blocks.f_50136_)
                || super.m_6266_(state, level, pos);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new WarpedSporePodBlockEntity(pos, state);
    }

    /**
     * Passes the ticker choice to the entity class; it also gets the level, so the choice can
     * depend on it.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return WarpedSporePodBlockEntity.getTicker(level, type);
    }
}
