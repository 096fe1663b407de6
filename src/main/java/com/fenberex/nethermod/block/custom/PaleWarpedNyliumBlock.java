package com.fenberex.nethermod.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Players and item entities pass through this block, while other entities meet it as a full cube.
 * While inside, those passing entities are slowed by m_7601_ with STUCK_SPEED, so they sink
 * through at a set rate.
 */
public class PaleWarpedNyliumBlock extends Block {

    /**
     * 3.5 blocks per second over 20 ticks per second gives 0.175 per tick, the same value as
     * SINK_PER_TICK (7/40).
     */
    private static final double BLOCKS_PER_SECOND = 3.5D;
    private static final double TICKS_PER_SECOND = 20.0D;
    private static final double FALL_PER_TICK_FROM_REST = 0.0784D;

    private static final double SINK_PER_TICK = 7.0D / 40.0D;
    private static final double HORIZONTAL_SPEED = 0.75D;
    /**
     * The vertical factor is SINK_PER_TICK / FALL_PER_TICK_FROM_REST = 0.175 / 0.0784 ≈ 2.23, so a
     * per-tick fall of 0.0784 is scaled to 0.175; horizontal movement is scaled by 0.75.
     */
    private static final Vec3 STUCK_SPEED = new Vec3(HORIZONTAL_SPEED, SINK_PER_TICK / FALL_PER_TICK_FROM_REST, HORIZONTAL_SPEED);

    public PaleWarpedNyliumBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    private static boolean fallsThrough(Entity entity) {
        return entity instanceof Player || entity instanceof ItemEntity;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A context with no entity, or a null entity, gets the full cube, as do entities other
        // than players and item entities.
        if (context instanceof EntityCollisionContext entityContext) {
            Entity entity = entityContext.m_193113_();
            if (entity != null && fallsThrough(entity)) {
                return Shapes.m_83040_();
            }
        }
        return Shapes.m_83144_();
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (fallsThrough(entity)) {
            entity.m_7601_(state, STUCK_SPEED);
        }
    }
}
