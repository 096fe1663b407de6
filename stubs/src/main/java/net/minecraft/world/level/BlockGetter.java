// Plain stand-in for Minecraft 1.20.1 (see README): reads blocks.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;

public interface BlockGetter {
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    default BlockState getBlockState(BlockPos pos) {
        return m_8055_(pos);
    }

    default FluidState getFluidState(BlockPos pos) {
        return m_6425_(pos);
    }

    int m_141937_();

    int m_141928_();

    default int m_151558_() {
        return m_141937_() + m_141928_();
    }

    default int getMinBuildHeight() {
        return m_141937_();
    }

    default boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    // Walks the blocks the segment passes through, in order, and returns the first shape it hits.
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45693_(), to = ctx.m_45702_();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        BlockPos.MutableBlockPos pos = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_).m_122032_();
        int[] step = {(int) Math.signum(dx), (int) Math.signum(dy), (int) Math.signum(dz)};
        double[] d = {dx, dy, dz}, o = {from.f_82479_, from.f_82480_, from.f_82481_}, tMax = new double[3], tDelta = new double[3];
        int[] cell = {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()};
        for (int i = 0; i < 3; i++) {
            tDelta[i] = step[i] == 0 ? Double.MAX_VALUE : 1 / Math.abs(d[i]);
            tMax[i] = step[i] > 0 ? (cell[i] + 1 - o[i]) / d[i] : step[i] < 0 ? (o[i] - cell[i]) / -d[i] : Double.MAX_VALUE;
        }
        while (true) {
            pos.m_122178_(cell[0], cell[1], cell[2]);
            BlockState state = m_8055_(pos);
            BlockHitResult hit = ctx.m_45694_(state, this, pos).m_83220_(from, to, pos);
            if (ctx.fluid().m_45730_(state.m_60819_())) {
                // Any picked fluid is hit as a full cube here; Minecraft uses the fluid state's
                // own shape, which for most states is lower than a full block.
                BlockHitResult fluidHit = Shapes.m_83144_().m_83220_(from, to, pos);
                if (fluidHit != null && (hit == null || from.m_82557_(fluidHit.m_82450_()) < from.m_82557_(hit.m_82450_()))) hit = fluidHit;
            }
            if (hit != null) return hit;
            int axis = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            if (tMax[axis] > 1) break;
            cell[axis] += step[axis];
            tMax[axis] += tDelta[axis];
        }
        return BlockHitResult.m_82426_(to, Direction.m_122372_(-dx, -dy, -dz), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }
}
