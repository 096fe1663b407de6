/*
 * Supplies the lit warped lamp's block entity and its ticker. The block keeps no state of its own,
 * so any per-lamp behaviour lives in WarpedLampBlockEntity.
 */
package com.fenberex.nethermod.block.custom;

import com.fenberex.nethermod.block.entity.WarpedLampBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The lit warped lamp; its block entity sends warped dust toward the old warped tree.
 */
public class WarpedLampBlock extends Block implements EntityBlock {

    public WarpedLampBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Each placed lamp gets its own block entity at its position.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new WarpedLampBlockEntity(pos, state);
    }

    /**
     * The level is passed along with the type, so the block entity class chooses the ticker.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return WarpedLampBlockEntity.getTicker(level, type);
    }
}
