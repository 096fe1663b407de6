package com.fenberex.nethermod.block.custom;

import com.fenberex.nethermod.block.entity.GiftBasketBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Basket that a warplinger or trader claims; its requests, deposits and rewards live in
 * {@link GiftBasketBlockEntity}.
 */
public class GiftBasketBlock extends Block implements EntityBlock {

    /** Horizontal facing, set on placement; the renderer turns the request display with it. */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /** A floor and four walls 3/16 thick: dropped items fall inside, where the block entity looks for them. */
    private static final VoxelShape SHAPE = Shapes.m_83124_(m_49796_(0, 0, 0, 16, 1, 16),
            m_49796_(0, 1, 0, 16, 14, 3), m_49796_(0, 1, 13, 16, 14, 16),
            m_49796_(0, 1, 3, 3, 14, 13), m_49796_(13, 1, 3, 16, 14, 13));

    public GiftBasketBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Until placement picks a facing, the basket faces north, as does any state built without
        // a placement context.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING has to be added here before any state can carry it, and the default state set in
        // the constructor relies on it.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The basket faces the player who places it.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The walls are the same on all four sides, so one shape serves every facing without
        // rotation.
        return SHAPE;
    }

    /** Right-clicking hands a stored reward to the player; without one the click passes on. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        // With no basket entity or no stored reward, PASS lets the held item's own use run
        // instead.
        if (!(level.m_7702_(pos) instanceof GiftBasketBlockEntity basket) || !basket.isRewardStored()) {
            return InteractionResult.PASS;
        }
        // Only the server hands out the reward. The client just reports success.
        if (!level.f_46443_) {
            basket.collectReward(player);
        }
        // This gives SUCCESS on the client, so the arm swings, and CONSUME on the server.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GiftBasketBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The basket entity picks the ticker from the type alone, so the level plays no part in
        // the choice.
        return GiftBasketBlockEntity.getTicker(type);
    }
}
