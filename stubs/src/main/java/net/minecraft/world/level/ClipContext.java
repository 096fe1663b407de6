// Plain stand-in for Minecraft 1.20.1 (see README): a ray cast through blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from, to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }

    public Vec3 m_45693_() {
        return from;
    }

    public Vec3 m_45702_() {
        return to;
    }

    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
        return block == Block.COLLIDER ? state.m_60742_(level, pos, collisionContext) : state.m_60651_(level, pos, collisionContext);
    }

    public Fluid fluid() {
        return fluid;
    }

    public enum Block {
        COLLIDER, OUTLINE;
    }

    public enum Fluid {
        /**
         * Only NONE exists, so no fluid is ever picked; Minecraft also has SOURCE_ONLY and ANY.
         */
        NONE;

        // Sources and flowing fluid alike; only NONE picks none.
        public boolean m_45730_(FluidState state) {
            return this != NONE && !state.m_76178_();
        }
    }
}
