package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warpling;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DetectedGoal extends Goal {
    private final Warpling warpling;
    private Player nearestPlayer;
    private BlockPos hideLogPos;
    private Vec3 hidePos;
    /**
     * detectedSpeed is only the start speed; setSpeed replaces the navigation speed every tick.
     */
    private float detectedSpeed = 1.2f;
    private float detectedDist = 10f;

    // Watchdog fields --------------------------------------------------
    /** How often (server ticks) we check whether we've reached the hide spot. */
    private static final int   RETARGET_TICKS = 100;
    /** Horizontal distance (blocks) to the hide spot that counts as arrived. */
    private static final double ARRIVE_DIST   = 2.0;

    private int moveTicks = 0;          // counts ticks since last destination set
    // ------------------------------------------------------------------

    public DetectedGoal(Warpling warpling) {
        this.warpling = warpling;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // do not use if we are friendly
        if (warpling.getGroupData().isFriendly()) {
            return false;
        }
        // do not use if we are not dropped the hat
        if (!warpling.getGroupData().isHatDropped()) {
            return false;
        }
        if (warpling.isTooClose()) {
            return false;
        }
        // Let FleeGoal handle threats while actively fleeing
        if (warpling.isFleeing()) {
            return false;
        }

        // If flagged to hide, we bypass the player-presence check.
        if (warpling.isForceHiding()) {
            return true;
        }

        nearestPlayer = warpling.getNearestPlayer(detectedDist);
        if(nearestPlayer != null) {
            hideLogPos = warpling.lookForLog(12, 4);

            if(hideLogPos != null){
                return true;
            }
        }

        return false;
    }

    @Override
    public void m_8056_() {
        moveTicks = 0;

        // ── Force-hide path: pick a position on the far side of the last log
        // from the last known threat.
        if (warpling.isForceHiding()) {
            // Relies on getLastLogPos and getLastKnownThreat being set before force-hiding is
            // flagged.
            hideLogPos = warpling.getLastLogPos();
            hidePos    = warpling.measureHidePos(warpling.getLastKnownThreat(), hideLogPos, warpling.closeToLog());
            warpling.m_21573_().m_26519_(hidePos.f_82479_, hidePos.f_82480_, hidePos.f_82481_, detectedSpeed);
            return;
        }

        // ── Normal detected path ──────────────────────────────────────────
        hidePos = warpling.measureHidePos(nearestPlayer, hideLogPos, warpling.closeToLog());
        warpling.m_21573_().m_26519_(hidePos.f_82479_, hidePos.f_82480_, hidePos.f_82481_, detectedSpeed);
    }

    @Override
    public void m_8037_() {
        setSpeed();
        moveTicks++;

        // ── Watchdog: if we haven't arrived after RETARGET_TICKS, the linked
        // log may be unreachable, so re-target to another log.
        if (moveTicks >= RETARGET_TICKS) {
            if (hidePos != null) {
                double dx = warpling.m_20185_() - hidePos.f_82479_;
                double dz = warpling.m_20189_() - hidePos.f_82481_;
                if (Math.sqrt(dx * dx + dz * dz) > ARRIVE_DIST) {
                    // Still far from target — retarget to a different log so the
                    // pathfinder tries a different route.
                    retargetDifferentLog();
                    return;
                }
            }
            // Arrived within the window, so the watchdog window starts again.
            moveTicks = 0; // close enough, reset counter
        }

        // While force-hiding, keep the current path until it is done.
        if (warpling.isForceHiding() && !warpling.m_21573_().m_26571_()) return;

        // ── Normal detected re-target ─────────────────────────────────────
        warpling.setForceHiding(false); // clear at the first normal tick after arrival

        if(warpling.m_21573_().m_26571_()) {
            // Moves again only while the player can still see it, so it settles once hidden.
            if(nearestPlayer != null && warpling.canPlayerSee(warpling, nearestPlayer)) {
                hidePos = warpling.measureHidePos(nearestPlayer, hideLogPos, warpling.closeToLog());
                warpling.m_21573_().m_26519_(hidePos.f_82479_, hidePos.f_82480_, hidePos.f_82481_, detectedSpeed);
                moveTicks = 0;
            }
        }
    }

    /**
     * Looks for another log to hide behind from the threat, then re-targets.
     * Called when the watchdog finds we haven't reached the hide spot in RETARGET_TICKS.
     */
    private void retargetDifferentLog() {
        moveTicks = 0;
        Player threat = nearestPlayer != null ? nearestPlayer : warpling.getLastKnownThreat();
        // No threat or no other log leaves the current path as it is; the watchdog tries again
        // after another 100 ticks.
        if (threat == null) return;

        BlockPos another = warpling.lookForAnotherLog(12, 4, threat);
        if (another == null) return;

        Vec3 newHide = warpling.measureHidePos(threat, another, warpling.closeToLog());
        if (newHide == null) return;

        warpling.setForceHiding(false);

        hideLogPos = another;
        hidePos    = newHide;
        warpling.m_21573_().m_26519_(hidePos.f_82479_, hidePos.f_82480_, hidePos.f_82481_, detectedSpeed);
    }

    @Override
    public boolean m_8045_() {
        if(warpling.isTooClose()) {
            return false;
        }

        // While a path is still active the goal keeps running; once it is done it needs a player
        // within detectedDist and a log again.
        if(warpling.m_21573_().m_26571_()) {
            // Look for nearest player
            nearestPlayer = warpling.getNearestPlayer(detectedDist);
            if(nearestPlayer != null) {

                // Store the nearest log
                hideLogPos = warpling.lookForLog(12, 4);
                if(hideLogPos != null) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private void setSpeed() {
        // Faster, 1.35, when more than 4 blocks from the log centre, 1.25 when close.
        if(warpling.m_20182_().m_82554_(Vec3.m_82512_(hideLogPos)) > 4.0) {
            warpling.m_21573_().m_26517_(1.35f);
        }else{
            warpling.m_21573_().m_26517_(1.25);
        }
    }
}
