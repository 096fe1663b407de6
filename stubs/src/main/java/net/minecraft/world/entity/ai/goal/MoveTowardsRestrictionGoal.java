// Plain stand-in for Minecraft 1.20.1 (see README): walks back into the restriction.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private Vec3 wanted;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    /** Outside its restriction, the mob picks a position nearer the restriction centre. */
    @Override
    public boolean m_8036_() {
        if (mob.m_21533_()) return false;
        wanted = DefaultRandomPos.m_148412_(mob, 16, 7, Vec3.m_82539_(mob.m_21534_()));
        return wanted != null;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speedModifier);
    }
}
