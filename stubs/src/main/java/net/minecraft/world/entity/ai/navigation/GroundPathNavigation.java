// Plain stand-in for Minecraft 1.20.1 (see README): walks a mob along the ground.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        f_26508_ = new WalkNodeEvaluator();
        f_26508_.m_77351_(true);
        return new PathFinder(f_26508_, maxVisitedNodes);
    }

    /** A target in the air is moved down to the ground, one inside a block up out of it (at most 8 blocks). */
    @Override
    public Path m_7864_(BlockPos target, int accuracy) {
        // Minecraft searches down to the world's floor and up to its top, not just 8 blocks.
        BlockPos pos = target;
        while (pos.m_123342_() > target.m_123342_() - 8 && free(pos) && free(pos.m_7495_())) pos = pos.m_7495_();
        while (pos.m_123342_() < target.m_123342_() + 8 && !free(pos)) pos = pos.m_7494_();
        return super.m_7864_(pos, accuracy);
    }

    private boolean free(BlockPos pos) {
        return level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }

    @Override
    protected boolean m_7367_(BlockPathTypes type) {
        return type != BlockPathTypes.WATER && type != BlockPathTypes.LAVA && type != BlockPathTypes.OPEN && super.m_7367_(type);
    }
}
