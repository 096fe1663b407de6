/*
 * A thin floor covering that can only sit on blocks from two tags and is replaced when its support
 * goes. It grows fungus with bone meal in two steps on STAGE: the first use only sets stage 1, and
 * the second resets it to 0 and places one or two fungus blocks on free neighbouring spots. Bone
 * meal is only accepted while findFungusSpots returns at least one spot.
 */
package com.fenberex.nethermod.block.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WarpedVinePileBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty STAGE = BlockStateProperties.f_61387_;

    private static final VoxelShape SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 4.0, 16.0);
    private static final int MIN_FUNGI = 1;
    private static final int MAX_FUNGI = 2;

    public WarpedVinePileBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(this.f_49792_.m_61090_().m_61124_(STAGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(STAGE);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * Has an empty collision shape, so entities pass through even though the outline is a 4-high
     * slab.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    /**
     * Any neighbour change rechecks survival, and the block is swapped for the default state of
     * Blocks.f_50016_ once it can no longer stand.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (!state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    /**
     * Support is judged only by the block directly below.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState ground = level.m_8055_(pos.m_7495_());
        return ground.m_204336_(BlockTags.f_13077_) || ground.m_204336_(BlockTags.f_144274_);
    }

    /**
     * m_214167_ always returns true, so this spot check is the only gate on bone meal.
     */
    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return !findFungusSpots(level, pos).isEmpty();
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    /**
     * On the growing use, the count is 1 plus a roll of 0 or 1, capped by the free spots: with one
     * spot the count is 1 even if the roll asks for 2.
     */
    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        if (state.m_61143_(STAGE) == 0) {
            level.m_7731_(pos, state.m_61124_(STAGE, 1), 4);
            return;
        }
        level.m_7731_(pos, state.m_61124_(STAGE, 0), 4);
        List<BlockPos> spots = findFungusSpots(level, pos);
        int count = Math.min(spots.size(), MIN_FUNGI + random.m_188503_(MAX_FUNGI - MIN_FUNGI + 1));
        for (int i = 0; i < count; i++) {
            // Removing the chosen spot from the list means no spot is picked twice.
            BlockPos spot = spots.remove(random.m_188503_(spots.size()));
            level.m_7731_(spot, Blocks.f_50691_.m_49966_(), 3);
        }
    }

    /**
     * Checks the eight horizontal neighbours at the same height, skipping the centre. A spot
     * qualifies when it is empty and the fungus state could survive there, so the result depends
     * on each spot's own ground.
     */
    private static List<BlockPos> findFungusSpots(LevelReader level, BlockPos pos) {
        BlockState fungus = Blocks.f_50691_.m_49966_();
        List<BlockPos> spots = new ArrayList<>();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx == 0 && dz == 0) continue;
                BlockPos spot = pos.m_7918_(dx, 0, dz);
                if (level.m_46859_(spot) && fungus.m_60710_(level, spot)) {
                    spots.add(spot);
                }
            }
        }
        return spots;
    }
}
