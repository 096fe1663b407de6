/*
 * Chooses walking targets for an idle Warpling. While its group's hat is not dropped, a member
 * that is neither carrier nor alone carrier and is more than 8 blocks from the carrier paths back
 * to free ground beside the carrier. Otherwise, on a 1-in-20 roll per check, it picks a random
 * nearby position, which such tethered members reject if it is over 6 blocks from the carrier.
 * m_8036_ computes and stores a reachable path, m_8056_ follows it, the goal runs until navigation
 * is done, and m_8041_ stops moving and clears the stored target and path.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warpling;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class IdleWanderGoal extends Goal {
    private final Warpling mob;
    private Vec3 wanderTarget;
    private Path wanderPath;
    /**
     * Counts down by one on each m_8036_ call; after a failed path back to the carrier it blocks
     * new attempts for the next 20 calls.
     */
    private int carrierRetryCooldown;

    private static final int START_CHANCE = 20;
    private static final int CARRIER_RETRY_TICKS = 20;
    private static final int GROUND_ATTEMPTS = 6;
    private static final int GROUND_SEARCH_UP = 2;
    private static final int GROUND_SEARCH_DOWN = 3;
    private final float wanderDist = 6f;
    private final double carrierDist = 3.0;

    public IdleWanderGoal(Warpling mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (carrierRetryCooldown > 0){
            carrierRetryCooldown--;
        }
        if (mob.isTooClose()) return false;
        if (!mob.isCarrier() && !mob.isAloneCarrier() && !mob.getGroupData().isHatDropped()){
            Warpling carrier = mob.getGroupData().getCarrierRef();
            if (carrier == null) return false;
            Vec3 carrierCoord = carrier.m_20182_();
            double dist = mob.m_20182_().m_82554_(carrierCoord);
            // Returning to the carrier is handled before the random roll, so a distant member does
            // not wait for the 1-in-20 chance.
            if (dist > 8.0){
                if (carrierRetryCooldown > 0){
                    return false;
                }
                Vec3 ground = findGroundNear(carrierCoord);
                // With no free ground spot found, the carrier's own position becomes the target.
                wanderTarget = ground != null ? ground : carrierCoord;
                if (!prepareReachablePath()){
                    carrierRetryCooldown = CARRIER_RETRY_TICKS;
                    return false;
                }
                return true;
            }
        }
        // Any roll other than 0 from 0..19 returns false, so a random wander starts on about 1
        // call in 20.
        if (mob.m_217043_().m_188503_(START_CHANCE) != 0) return false;
        if (mob.isCarrier()) {
            wanderTarget = DefaultRandomPos.m_148403_(mob, 3, 2);
        } else {
            wanderTarget = DefaultRandomPos.m_148403_(mob, 3, 2);
        }
        if (wanderTarget == null) return false;
        if (!mob.isCarrier() && !mob.isAloneCarrier() && !mob.getGroupData().isHatDropped()){
            Warpling carrier = mob.getGroupData().getCarrierRef();
            if (carrier == null) return false;
            Vec3 carrierCoord = carrier.m_20182_();
            if (wanderTarget.m_82554_(carrierCoord) > wanderDist){
                return false;
            }
        }
        return prepareReachablePath();
    }

    /**
     * Tries up to 6 random points on a circle of radius 3 around center, e.g. angle 0 with center
     * (10, 64, 10) gives column (13, 64, 10); each column is scanned from 2 above down to 3 below,
     * and the first block with an empty collision shape that navigation's m_6342_ accepts is
     * returned, otherwise null.
     */
    private Vec3 findGroundNear(Vec3 center){
        Level level = mob.m_9236_();
        for (int attempt = 0; attempt < GROUND_ATTEMPTS; attempt++){
            double angle = mob.m_217043_().m_188500_()*2.0*Math.PI;
            double x = center.f_82479_ + Math.cos(angle)*carrierDist;
            double z = center.f_82481_ + Math.sin(angle)*carrierDist;
            BlockPos column = BlockPos.m_274561_(x, center.f_82480_, z);
            for (int dy = GROUND_SEARCH_UP; dy >= -GROUND_SEARCH_DOWN; dy--){
                BlockPos pos = column.m_6630_(dy);
                if (level.m_8055_(pos).m_60812_(level, pos).m_83281_() && mob.m_21573_().m_6342_(pos)){
                    return Vec3.m_82539_(pos);
                }
            }
        }
        return null;
    }

    private boolean prepareReachablePath(){
        Path path = mob.m_21573_().m_26524_(wanderTarget.f_82479_, wanderTarget.f_82480_, wanderTarget.f_82481_, 0);
        // A path is kept only when it exists and passes m_77403_; otherwise wanderPath is nulled
        // and m_8036_ reports failure, so m_8056_ is handed only a path that passed.
        if (path != null && path.m_77403_()){
            wanderPath = path;
            return true;
        }
        wanderPath = null;
        return false;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26536_(wanderPath, 1.0d);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
        wanderTarget = null;
        wanderPath = null;
    }
}
