/*
 * Gets a Warpling onto land while m_20077_ holds, with the lava path malus set to 0 at start so
 * paths may cross lava, and to -1 at stop. Each tick it first steps straight onto a land block
 * beside it; otherwise every 40 ticks it searches up to 24 blocks horizontally and 8 vertically
 * for land and paths there. With no land target it swims on a flat course: away along a too-close
 * threat's facing when hostile, sometimes toward the group's player when friendly, otherwise to
 * random points 5 blocks away. Land is a loaded block with a sturdy top face and two open,
 * fluid-free blocks above.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warpling;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

public class LavaEscapeGoal extends Goal {
    private static final int LAND_SCAN_RADIUS = 24;
    private static final int LAND_SCAN_HEIGHT = 8;
    /**
     * Each scan covers up to 49 × 17 × 49 = 40,817 positions, so it is spaced 40 ticks apart
     * rather than run every tick.
     */
    private static final int LAND_RESCAN_TICKS = 40;
    private static final double SWIM_TARGET_DIST = 5.0d;
    private static final double SWIM_ARRIVE_DIST = 1.0d;
    private static final int SWIM_TARGET_TIMEOUT_TICKS = 100;
    private static final double SPEED = 1.0d;
    private static final float LAVA_SWIM_MALUS = 0.0f;
    /**
     * -1 marks lava as impassable for pathfinding, while 0 lets paths cross it at no extra cost.
     */
    private static final float LAVA_BLOCKED_MALUS = -1.0f;

    private final Warpling warpling;
    private BlockPos landTarget;
    private Vec3 swimTarget;
    private int landRescanTicks;
    private int swimTargetTicks;

    public LavaEscapeGoal(Warpling warpling) {
        this.warpling = warpling;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return warpling.m_20077_();
    }

    @Override
    public boolean m_8045_() {
        return warpling.m_20077_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        warpling.m_21441_(BlockPathTypes.LAVA, LAVA_SWIM_MALUS);
        warpling.m_21573_().m_26573_();
        landTarget = null;
        swimTarget = null;
        // Starting the countdown at 0 makes the first tick decrement it to -1 and scan for land at
        // once.
        landRescanTicks = 0;
        swimTargetTicks = 0;
    }

    @Override
    public void m_8041_() {
        warpling.m_21441_(BlockPathTypes.LAVA, LAVA_BLOCKED_MALUS);
        warpling.m_21573_().m_26573_();
        landTarget = null;
        swimTarget = null;
    }

    @Override
    public void m_8037_() {
        // Land right beside the Warpling wins: pathing is dropped and the move control aims at the
        // top centre of that block, one block up so the Warpling climbs onto it.
        BlockPos adjacentLand = findAdjacentLand();
        if (adjacentLand != null) {
            warpling.m_21573_().m_26573_();
            landTarget = null;
            swimTarget = null;
            // Resetting to 0 means that if this neighbour stops qualifying, the very next tick
            // rescans instead of waiting up to 40 ticks.
            landRescanTicks = 0;
            warpling.m_21566_().m_6849_(
                    adjacentLand.m_123341_() + 0.5,
                    adjacentLand.m_123342_() + 1.0,
                    adjacentLand.m_123343_() + 0.5,
                    SPEED);
            return;
        }

        // The counter drops once per tick without adjacent land, so a scan runs every 40th such
        // tick.
        landRescanTicks--;
        if (landRescanTicks <= 0){
            landRescanTicks = LAND_RESCAN_TICKS;
            landTarget = findNearestLand();
            if (landTarget != null){
                boolean pathFound = warpling.m_21573_().m_26519_(
                        landTarget.m_123341_() + 0.5,
                        landTarget.m_123342_() + 1.0,
                        landTarget.m_123343_() + 0.5,
                        SPEED);
                // Without a path, the target is dropped so this same tick falls through to
                // swimming.
                if (!pathFound){
                    landTarget = null;
                }
            }
        }

        if (landTarget != null){
            // Once navigation reports done the target is cleared, so later ticks swim until the
            // next scan finds land again.
            if (warpling.m_21573_().m_26571_()){
                landTarget = null;
            }
            swimTarget = null;
            return;
        }

        swimWithoutLand();
    }

    private void swimWithoutLand(){
        Player threat = getThreatNearby();
        if (threat != null){
            // A flat vector from the player's m_146908_ rotation with zero pitch sets a target 5
            // blocks ahead of the Warpling along where the player faces, refreshed every tick
            // while the threat stays.
            Vec3 threatFacing = Vec3.m_82498_(0.0f, threat.m_146908_());
            swimTarget = warpling.m_20182_().m_82549_(threatFacing.m_82490_(SWIM_TARGET_DIST));
            swimTargetTicks = 0;
        } else if (needsNewSwimTarget()){
            swimTarget = pickSwimTarget();
            swimTargetTicks = 0;
        }

        // The move target keeps the Warpling's current height, so swimming only steers
        // horizontally; the counter feeds the 100-tick timeout.
        swimTargetTicks++;
        warpling.m_21566_().m_6849_(swimTarget.f_82479_, warpling.m_20186_(), swimTarget.f_82481_, SPEED);
    }

    private Player getThreatNearby(){
        if (warpling.getGroupData().isFriendly()){
            return null;
        }
        if (!warpling.isTooClose()){
            return null;
        }
        return warpling.getLastKnownThreat();
    }

    /**
     * A new target is needed when none exists, after 100 ticks, when f_19862_ is set, or within 1
     * block horizontally, e.g. dx 0.6 and dz 0.7 give 0.85 ≤ 1.
     */
    private boolean needsNewSwimTarget(){
        if (swimTarget == null){
            return true;
        }
        if (swimTargetTicks >= SWIM_TARGET_TIMEOUT_TICKS){
            return true;
        }
        if (warpling.f_19862_){
            return true;
        }
        double dx = swimTarget.f_82479_ - warpling.m_20185_();
        double dz = swimTarget.f_82481_ - warpling.m_20189_();
        return dx * dx + dz * dz <= SWIM_ARRIVE_DIST * SWIM_ARRIVE_DIST;
    }

    private Vec3 pickSwimTarget(){
        // For a friendly Warpling, a coin flip from its random source chooses the group's player
        // as the target about half the time; if that player is not found, a random point is used.
        if (warpling.getGroupData().isFriendly() && warpling.m_217043_().m_188499_()){
            Player friend = warpling.getGroupData().getPlayer(warpling.m_9236_());
            if (friend != null){
                return friend.m_20182_();
            }
        }
        double angle = warpling.m_217043_().m_188500_()*2.0*Math.PI;
        return warpling.m_20182_().m_82520_(Math.cos(angle)*SWIM_TARGET_DIST, 0.0, Math.sin(angle)*SWIM_TARGET_DIST);
    }

    private BlockPos findAdjacentLand(){
        BlockPos lavaPos = warpling.m_20183_();
        // Only the four horizontal neighbours at the Warpling's own block level are checked, and
        // the first match in iteration order is returned.
        for (Direction direction : Direction.Plane.HORIZONTAL){
            BlockPos neighbor = lavaPos.m_121945_(direction);
            if (isLand(neighbor)){
                return neighbor;
            }
        }
        return null;
    }

    private BlockPos findNearestLand(){
        return BlockPos.m_121930_(warpling.m_20183_(), LAND_SCAN_RADIUS, LAND_SCAN_HEIGHT, this::isLand).orElse(null);
    }

    private boolean isLand(BlockPos pos){
        Level level = warpling.m_9236_();
        // Positions that fail m_46749_ are rejected before any block state is read.
        if (!level.m_46749_(pos)){
            return false;
        }
        if (!level.m_8055_(pos).m_60783_(level, pos, Direction.UP)){
            return false;
        }
        return isOpen(level, pos.m_7494_()) && isOpen(level, pos.m_6630_(2));
    }

    private boolean isOpen(Level level, BlockPos pos){
        BlockState state = level.m_8055_(pos);
        // Open means an empty collision shape and an empty fluid state, so lava above a block
        // disqualifies it.
        return state.m_60812_(level, pos).m_83281_() && state.m_60819_().m_76178_();
    }
}
