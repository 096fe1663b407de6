/*
 * Ground navigation whose path finder uses its own node evaluator. That evaluator reports a floor
 * height half a block above the bottom of any position whose fluid is in the lava tag, and the
 * inherited floor height everywhere else, so paths can include lava positions as if they had a
 * surface.
 */
package com.fenberex.nethermod.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

/**
 * Ground navigation that gives lava blocks a floor level half a block up.
 */
public class LavaShorePathNavigation extends GroundPathNavigation {

    public LavaShorePathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        // The evaluator is built here, when the path finder is made, and is stored in the
        // inherited field, so the navigation and its PathFinder use the same instance.
        this.f_26508_ = new LavaShoreNodeEvaluator();
        this.f_26508_.m_77351_(true);
        return new PathFinder(this.f_26508_, maxVisitedNodes);
    }

    /** Treats lava as a surface at half-block height. */
    static class LavaShoreNodeEvaluator extends WalkNodeEvaluator {

        @Override
        protected double m_142213_(BlockPos pos) {
            if (this.f_77312_.m_6425_(pos).m_205070_(FluidTags.f_13132_)) {
                // For example, lava at y = 64 reports a floor at 64.5.
                return pos.m_123342_() + 0.5;
            }
            return super.m_142213_(pos);
        }
    }
}
