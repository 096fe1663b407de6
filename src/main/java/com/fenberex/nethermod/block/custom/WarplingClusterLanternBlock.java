package com.fenberex.nethermod.block.custom;

import com.fenberex.nethermod.block.entity.WarplingClusterLanternBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Lantern that hangs beneath a chain or a stack of {@link WarplingClusterBlock}.
 * Its ticking is handled by {@link WarplingClusterLanternBlockEntity}.
 */
public class WarplingClusterLanternBlock extends Block implements EntityBlock {

    // Stacked boxes approximating the hanging lantern model.
    private static final VoxelShape HANGING_SHAPE = Shapes.m_83124_(
            m_49796_(7.0, 2.0, 7.0, 9.0, 4.0, 9.0),
            m_49796_(6.0, 4.0, 6.0, 10.0, 5.0, 10.0),
            m_49796_(5.0, 5.0, 5.0, 11.0, 10.0, 11.0),
            m_49796_(6.0, 10.0, 6.0, 10.0, 11.0, 10.0),
            m_49796_(4.0, 11.0, 4.0, 12.0, 13.0, 12.0),
            m_49796_(5.0, 13.0, 5.0, 11.0, 14.0, 11.0),
            m_49796_(7.0, 14.0, 7.0, 9.0, 16.0, 9.0));

    public WarplingClusterLanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return HANGING_SHAPE;
    }

    /** Only valid while a chain or a cluster block sits directly above. */
    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        BlockState above = world.m_8055_(pos.m_7494_());
        // A chain or any cluster block above counts; anything else makes the lantern invalid.
        return above.m_60713_(Blocks.f_50692_) || above.m_60734_() instanceof WarplingClusterBlock;
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!m_7898_(state, world, pos)) {
            // Removed without drops whenever a neighbour change leaves nothing valid above.
            world.m_46961_(pos, false);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Skipped when the state is replaced by the same block, so a property change does not tear
        // down the stack.
        if (!state.m_60713_(newState.m_60734_())) {
            // Break the cluster blocks stacked above too, not just the lantern.
            BlockPos above = pos.m_7494_();
            // The walk goes upward from the lantern and stops at the first
            // block that is not a cluster block, so only the contiguous stack directly above is
            // broken, without drops.
            while (world.m_8055_(above).m_60734_() instanceof WarplingClusterBlock) {
                world.m_46961_(above, false);
                above = above.m_7494_();
            }
        }
        super.m_6810_(state, world, pos, newState, isMoving);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new WarplingClusterLanternBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // Returns whatever ticker the block entity chooses for this side and type, possibly none.
        return WarplingClusterLanternBlockEntity.getTicker(world, type);
    }
}
