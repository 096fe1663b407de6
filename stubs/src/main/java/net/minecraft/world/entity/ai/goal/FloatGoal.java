// Plain stand-in for Minecraft 1.20.1 (see README): swims up in liquids.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP));
        mob.m_21573_().m_7008_(true);
    }

    @Override
    public boolean m_8036_() {
        // Minecraft also needs the water to be deeper than the mob's jump threshold.
        return mob.m_20069_() || mob.m_20077_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    /** Jumps (swims up) on most ticks while in a liquid. */
    @Override
    public void m_8037_() {
        if (mob.m_217043_().m_188501_() < 0.8F) mob.m_21569_().m_24901_();
    }
}
