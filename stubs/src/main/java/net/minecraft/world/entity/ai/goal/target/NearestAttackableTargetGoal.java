// Plain stand-in for Minecraft 1.20.1 (see README): targets the nearest entity of a class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected TargetingConditions f_26051_;
    @Nullable
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, mustSee, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        m_7021_(EnumSet.of(Flag.TARGET));
        f_26051_ = TargetingConditions.m_148352_().m_26883_(m_7623_()).m_26888_(selector);
    }

    /** On about one check in ten, finds the nearest entity of the type that the conditions allow. */
    @Override
    public boolean m_8036_() {
        if (f_26135_.m_217043_().m_188503_(10) != 0) return false;
        // The box grows by the follow range on every axis here; the game's search box grows only 4
        // blocks up and down.
        target = f_26135_.m_9236_().m_6443_(targetType, f_26135_.m_20191_().m_82400_(m_7623_()), e -> f_26051_.m_26885_(f_26135_, e))
                .stream().min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return target != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(target);
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        target = null;
    }
}
