/*
 * Gets any PathfinderMob onto land while m_20077_ holds. At start the mob's current lava path
 * malus is saved and replaced by 0 so paths may cross lava, and at stop the saved value is
 * restored. Each tick it steps straight onto land beside it if any; otherwise every 40 ticks it
 * scans up to 24 blocks horizontally and 8 vertically for land and paths there. With no land
 * target it swims on a flat course toward random points 5 blocks away, picking a new one on
 * arrival, collision or after 100 ticks.
 */
package com.fenberex.nethermod.entity.custom.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

public class SwimToShoreGoal extends Goal {
    private static final int LAND_SCAN_RADIUS = 24;
    private static final int LAND_SCAN_HEIGHT = 8;
    private static final int LAND_RESCAN_TICKS = 40;
    private static final double SWIM_TARGET_DIST = 5.0d;
    private static final double SWIM_ARRIVE_DIST = 1.0d;
    private static final int SWIM_TARGET_TIMEOUT_TICKS = 100;
    private static final double SPEED = 1.0d;
    private static final float LAVA_SWIM_MALUS = 0.0f;

    private final PathfinderMob mob;
    /**
     * Saved in m_8056_ and written back in m_8041_, so the mob's own lava setting survives this
     * goal.
     */
    private float previousLavaMalus;
    private BlockPos landTarget;
    private Vec3 swimTarget;
    private int landRescanTicks;
    private int swimTargetTicks;

    public SwimToShoreGoal(PathfinderMob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20077_();
    }

    @Override
    public boolean m_8045_() {
        return mob.m_20077_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        previousLavaMalus = mob.m_21439_(BlockPathTypes.LAVA);
        mob.m_21441_(BlockPathTypes.LAVA, LAVA_SWIM_MALUS);
        mob.m_21573_().m_26573_();
        landTarget = null;
        swimTarget = null;
        // Zero makes the first tick decrement to -1 and scan for land immediately.
        landRescanTicks = 0;
        swimTargetTicks = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_21441_(BlockPathTypes.LAVA, previousLavaMalus);
        mob.m_21573_().m_26573_();
        landTarget = null;
        swimTarget = null;
    }

    @Override
    public void m_8037_() {
        BlockPos adjacentLand = findAdjacentLand();
        if (adjacentLand != null){
            mob.m_21573_().m_26573_();
            landTarget = null;
            swimTarget = null;
            // Resetting the countdown means a fresh scan runs as soon as this neighbour stops
            // being land.
            landRescanTicks = 0;
            // Aims one block above the neighbour's top centre so the mob climbs out onto it,
            // bypassing pathfinding.
            mob.m_21566_().m_6849_(adjacentLand.m_123341_() + 0.5, adjacentLand.m_123342_() + 1.0, adjacentLand.m_123343_() + 0.5, SPEED);
            return;
        }

        landRescanTicks--;
        // Scans run every 40th tick spent without adjacent land; between scans an existing land
        // path is followed.
        if (landRescanTicks <= 0){
            landRescanTicks = LAND_RESCAN_TICKS;
            landTarget = findNearestLand();
            if (landTarget != null){
                boolean pathFound = mob.m_21573_().m_26519_(landTarget.m_123341_() + 0.5, landTarget.m_123342_() + 1.0, landTarget.m_123343_() + 0.5, SPEED);
                // Failing to path clears the target so this tick swims instead of idling.
                if (!pathFound){
                    landTarget = null;
                }
            }
        }

        if (landTarget != null){
            // When navigation reports done, the target is dropped and swimming resumes until the
            // next scan.
            if (mob.m_21573_().m_26571_()){
                landTarget = null;
            }
            swimTarget = null;
            return;
        }

        swimWithoutLand();
    }

    private void swimWithoutLand(){
        if (needsNewSwimTarget()){
            double angle = mob.m_217043_().m_188500_()*2.0*Math.PI;
            // Random point 5 blocks away at the current height, e.g. angle 0 gives +5 on x and 0
            // on z.
            swimTarget = mob.m_20182_().m_82520_(Math.cos(angle)*SWIM_TARGET_DIST, 0.0, Math.sin(angle)*SWIM_TARGET_DIST);
            swimTargetTicks = 0;
        }

        swimTargetTicks++;
        // Uses the mob's current height so steering stays horizontal.
        mob.m_21566_().m_6849_(swimTarget.f_82479_, mob.m_20186_(), swimTarget.f_82481_, SPEED);
    }

    /**
     * Needs a new target when none exists, after 100 ticks, on f_19862_, or within 1 block
     * horizontally: dx 0.5 and dz 0.5 give 0.5 ≤ 1.
     */
    private boolean needsNewSwimTarget(){
        if (swimTarget == null){
            return true;
        }
        if (swimTargetTicks >= SWIM_TARGET_TIMEOUT_TICKS){
            return true;
        }
        if (mob.f_19862_){
            return true;
        }
        double dx = swimTarget.f_82479_ - mob.m_20185_();
        double dz = swimTarget.f_82481_ - mob.m_20189_();
        return dx * dx + dz * dz <= SWIM_ARRIVE_DIST * SWIM_ARRIVE_DIST;
    }

    private BlockPos findAdjacentLand(){
        BlockPos mobPos = mob.m_20183_();
        for (Direction direction : Direction.Plane.HORIZONTAL){
            // The four horizontal neighbours are checked at the mob's own block level; the first
            // land match wins.
            BlockPos neighbor = mobPos.m_121945_(direction);
            if (isLand(neighbor)){
                return neighbor;
            }
        }
        return null;
    }

    private BlockPos findNearestLand(){
        return BlockPos.m_121930_(mob.m_20183_(), LAND_SCAN_RADIUS, LAND_SCAN_HEIGHT, this::isLand).orElse(null);
    }

    private boolean isLand(BlockPos pos){
        Level level = mob.m_9236_();
        if (!level.m_46749_(pos)){
            return false;
        }
        // The block must be loaded and have a sturdy top face, with open, fluid-free space at +1
        // and +2.
        if (!level.m_8055_(pos).m_60783_(level, pos, Direction.UP)){
            return false;
        }
        return isOpen(level, pos.m_7494_()) && isOpen(level, pos.m_6630_(2));
    }

    private boolean isOpen(Level level, BlockPos pos){
        BlockState state = level.m_8055_(pos);
        return state.m_60812_(level, pos).m_83281_() && state.m_60819_().m_76178_();
    }
}
