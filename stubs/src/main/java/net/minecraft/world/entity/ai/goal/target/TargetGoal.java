// Plain stand-in for Minecraft 1.20.1 (see README): picks a target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean mustSee;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
    }

    /** Keeps the target while it stays attackable within the follow distance and, if it must be seen, is not out of sight for 3 s. */
    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null || !TargetingConditions.m_148352_().m_26883_(m_7623_()).m_148355_().m_26885_(f_26135_, target)) return false;
        if (mustSee) {
            unseenTicks = f_26135_.m_142582_(target) ? 0 : unseenTicks + 1;
            if (unseenTicks > 60) return false;
        }
        return true;
    }

    protected double m_7623_() {
        return f_26135_.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8056_() {
        unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
    }
}
