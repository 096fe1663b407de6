package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warpling;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class FleeGoal extends Goal {
    private final Warpling warpling;
    private Player player;
    private BlockPos log;
    private final int lookLogCooldown = 5;
    private int lookLogCount = 0;

    public FleeGoal(Warpling warpling) {
        this.warpling = warpling;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        //don't do anything if the warpling is friendly
        if(warpling.getGroupData().isFriendly()){
            return false;
        }
        //also not if the hat is not dropped yet
        if(!warpling.getGroupData().isHatDropped()){
            return false;
        }
        if(warpling.isFleeing()){
            return true;
        }

        log = warpling.lookForLog(12, 4);

        // Flees only when no log is in reach; with a log the hide goal takes over.
        if(warpling.isTooClose() && log == null) {
            return true;
        }
        player = warpling.getNearestPlayer(8);
        if(player != null && log == null) {
            return true;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        tryFlee(warpling.fleeSpeed());
    }

    @Override
    public void m_8037_() {
        // Log search runs once every six ticks, counting down 5 to 0, rather than every tick.
        if(lookLogCount > 0){
            --lookLogCount;
        }else{
            log = warpling.lookForLog(12, 4);
            lookLogCount = lookLogCooldown;
        }

        if(warpling.m_21573_().m_26571_()) {
            tryFlee(warpling.fleeSpeed());
        }
    }

    @Override
    public boolean m_8045_() {
        // Any log found ends fleeing and sets force-hide, which hands off to DetectedGoal.
        if(warpling.isTooClose() && log == null) {
            return true;
        }else if(log != null) {
            // A log is in reach; switch to hiding behind it.
            warpling.setForceHiding(true);
        }
        return false;
    }

    @Override
    public void m_8041_() {
        warpling.setFleeing(false);
    }

    private boolean tryFlee(double speed) {
        // Uses the last known threat as the point to run from, not the nearest player found in
        // m_8036_.
        player = warpling.getLastKnownThreat();
        Vec3 playerPos = new Vec3(player.m_20182_().f_82479_, 0, player.m_20182_().f_82481_);
        Vec3 mobPos = new Vec3(warpling.m_20185_(), 0, warpling.m_20189_());
        // Horizontal unit vector pointing from the player to the mob, with y flattened to 0.
        Vec3 awayDir = mobPos.m_82546_(playerPos).m_82541_();

        double angleStep = 20.0;
        double maxAngle = 100.0;

        // Tries 0°, then ±20°, ±40° up to ±100°, giving 11 directions, straightest first.
        for (int i = 0; i * angleStep <= maxAngle; i++) {
            double currentAngle = i * angleStep;

            // at index 0 (straight away from the player) try 0.0 only once
            double[] anglesToTry = (i == 0) ? new double[]{0} : new double[]{currentAngle, -currentAngle};

            for (double angle : anglesToTry) {
                double rad = Math.toRadians(angle);
                // Standard 2D rotation of the away direction in the x/z plane by the current
                // angle.
                double rotatedX = awayDir.f_82479_ * Math.cos(rad) - awayDir.f_82481_ * Math.sin(rad);
                double rotatedZ = awayDir.f_82479_ * Math.sin(rad) + awayDir.f_82481_ * Math.cos(rad);

                // Calculate the theoretical run target based on fleeDist
                Vec3 fleeTarget = new Vec3(rotatedX, 0.0, rotatedZ)
                        .m_82490_(warpling.fleeDist())
                        .m_82520_(mobPos.f_82479_, 0.0, mobPos.f_82481_);

                // Ensure the selected extended route is "farther from player's current location than current location"
                double distToPlayerNow = mobPos.m_82554_(playerPos);
                double distToPlayerCandidate = fleeTarget.m_82554_(playerPos);

                // If the candidate is not farther from the player, skip this angle.
                if (distToPlayerCandidate <= distToPlayerNow) {
                    continue;
                }

                // Command pathnav to compute the path to this target.
                // moveTo returns true ONLY if the navigator successfully found a valid route.
                boolean pathFound = warpling.m_21573_().m_26519_(fleeTarget.f_82479_, warpling.m_20186_(), fleeTarget.f_82481_, speed);

                // if a route was found, lock onto it and execute.
                if (pathFound) return true;

            }
        }

        // No reachable direction leaves the navigator idle, so m_8037_ will try again next tick.
        return false;
    }
}
