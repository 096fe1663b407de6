/*
 * A goal that starts when the Warpedman is not angry, carries no block, passes the Forge
 * mob-griefing check and wins a random roll. Each tick it then picks one random position nearby.
 * If that block is Blocks.f_50691_ and the ray cast reaches exactly that block, it removes the
 * block, posts a game event and stores the block's default state as the carried block.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warpedman;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * 仿末影人偷方块：随机选附近一格，若是指定方块且视线可达，就挖走并随身携带。
 */
public class WarpedmanTakeBlockGoal extends Goal {

    private static final int PICKUP_CHANCE_DENOMINATOR = 2;

    private final Warpedman warpedman;

    public WarpedmanTakeBlockGoal(Warpedman warpedman) {
        this.warpedman = warpedman;
    }

    @Override
    public boolean m_8036_() {
        if (warpedman.isAngry()) {
            return false;
        }
        if (warpedman.getCarriedBlock() != null) {
            return false;
        }
        if (!ForgeEventFactory.getMobGriefingEvent(warpedman.m_9236_(), warpedman)) {
            return false;
        }
        // A roll of m_188503_(PICKUP_CHANCE_DENOMINATOR) must come out 0, so most calls that pass
        // the other checks still fail here.
        return warpedman.m_217043_().m_188503_(PICKUP_CHANCE_DENOMINATOR) == 0;
    }

    @Override
    public void m_8037_() {
        RandomSource random = warpedman.m_217043_();
        Level level = warpedman.m_9236_();
        // x and z span 2 below to 2 above the mob's position and y spans up to 3 above; e.g. at
        // x=10.3 a roll of 0.9 gives floor(10.3-2+3.6)=11.
        int x = Mth.m_14107_(warpedman.m_20185_() - 2.0D + random.m_188500_() * 4.0D);
        int y = Mth.m_14107_(warpedman.m_20186_() + random.m_188500_() * 3.0D);
        int z = Mth.m_14107_(warpedman.m_20189_() - 2.0D + random.m_188500_() * 4.0D);
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = level.m_8055_(pos);

        // The ray starts at the centre of the mob's own block column but at the target's y, so it
        // runs level with the target block.
        Vec3 from = new Vec3(warpedman.m_146903_() + 0.5D, y + 0.5D, warpedman.m_146907_() + 0.5D);
        Vec3 to = new Vec3(x + 0.5D, y + 0.5D, z + 0.5D);
        BlockHitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, warpedman));
        // Passes only when the block the ray hits is the target itself, so any other block in
        // between prevents the take.
        boolean lineClear = hit.m_82425_().equals(pos);

        if (state.m_60713_(Blocks.f_50691_) && lineClear) {
            level.m_7471_(pos, false);
            level.m_220407_(GameEvent.f_157794_, pos, GameEvent.Context.m_223719_(warpedman, state));
            // The carried state is the block's default state, not the exact state removed, so the
            // block's property values are not kept.
            warpedman.setCarriedBlock(state.m_60734_().m_49966_());
        }
    }
}
