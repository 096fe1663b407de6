/*
 * Sends a hostile Warpling whose group hat is dropped toward a hiding spot near a log when it is
 * too close to a player, moving at flee speed. If either log search fails it sets the fleeing flag
 * instead, and that flag also keeps this goal from starting. Each time a path finishes, it picks
 * another log relative to the last known threat and repaths, or switches to fleeing when none is
 * found. It keeps running while navigation is busy or the Warpling is still too close.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warpling;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class TooCloseGoal extends Goal {
    private final Warpling warpling;
    private Player player;
    private Vec3 hidePos;
    private BlockPos log;
    private BlockPos hideLogPos;

    public TooCloseGoal(Warpling warpling){
        this.warpling = warpling;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (warpling.getGroupData().isFriendly()) return false;
        if (!warpling.getGroupData().isHatDropped()) return false;
        if (warpling.isFleeing()) return false;
        if (warpling.isTooClose()){
            // Both log searches must return non-null to start; if either fails, execution falls
            // through to set fleeing.
            log = warpling.lookForLog(12, 4);
            if (log != null) {
                hideLogPos = warpling.lookForAnotherLog(12, 4, warpling.getLastKnownThreat());
                if (hideLogPos != null) {
                    return true;
                }
            }
            // No log to hide behind: fall back to fleeing
            warpling.setFleeing(true);
        }
        return false;
    }

    @Override
    public void m_8056_() {
        warpling.setForceHiding(false);
        // The hiding spot depends on the threat, the chosen log and closeToLog; forceHiding is
        // cleared first.
        hidePos = warpling.measureHidePos(warpling.getLastKnownThreat(), hideLogPos, warpling.closeToLog());
        warpling.m_21573_().m_26519_(hidePos.f_82479_, hidePos.f_82480_, hidePos.f_82481_, warpling.fleeSpeed());
    }

    @Override
    public void m_8037_() {
        if (warpling.m_21573_().m_26571_()){
            // A new log is sought only after the current path finishes; a null result sets
            // fleeing, yet the goal continues while the Warpling is still too close.
            hideLogPos = warpling.lookForAnotherLog(12, 4, warpling.getLastKnownThreat());
            if (hideLogPos != null){
                hidePos = warpling.measureHidePos(warpling.getLastKnownThreat(), hideLogPos, warpling.closeToLog());
                warpling.m_21573_().m_26519_(hidePos.f_82479_, hidePos.f_82480_, hidePos.f_82481_, warpling.fleeSpeed());
            } else {
                warpling.setFleeing(true);
            }
        }
    }

    @Override
    public boolean m_8045_() {
        // Example: path finished but player still too close gives true, so the next tick repaths
        // to another log.
        if (!warpling.m_21573_().m_26571_()) return true;
        if (warpling.isTooClose()) return true;
        return false;
    }

    @Override
    public void m_8041_() {
    }
}
