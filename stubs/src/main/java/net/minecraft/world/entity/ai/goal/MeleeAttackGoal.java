// Plain stand-in for Minecraft 1.20.1 (see README): attacks the target in melee.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private Path path;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        path = mob.m_21573_().m_6570_(target, 0);
        return path != null || inReach(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) return false;
        // In the game the creative or spectator check applies only when following unseen, and
        // otherwise it returns just whether navigation is unfinished, with no reach test.
        return followingTargetEvenIfNotSeen ? mob.m_21444_(target.m_20183_()) : !mob.m_21573_().m_26571_() || inReach(target);
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26536_(path, speedModifier);
        mob.m_21561_(true);
        ticksUntilNextPathRecalculation = 0;
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_21561_(false);
        mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    /** Faces and chases the target (re-pathing every few ticks) and hits it once a second when in reach. */
    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--ticksUntilNextPathRecalculation <= 0 && (followingTargetEvenIfNotSeen || mob.m_142582_(target))) {
            ticksUntilNextPathRecalculation = 4 + mob.m_217043_().m_188503_(7);
            mob.m_21573_().m_5624_(target, speedModifier);
        }
        if (ticksUntilNextAttack > 0) ticksUntilNextAttack--;
        if (ticksUntilNextAttack <= 0 && inReach(target)) {
            ticksUntilNextAttack = 20;
            mob.m_7327_(target);
        }
    }

    /** Within twice the mob's width plus the target's width (squared distance). */
    private boolean inReach(LivingEntity target) {
        // The game uses (2 × mob width)² plus the unsquared target width: widths 0.6 give 2.04
        // there but (1.2 + 0.6)² = 3.24 here.
        double reach = mob.m_20205_() * 2.0 + target.m_20205_();
        return mob.m_20280_(target) <= reach * reach;
    }
}
