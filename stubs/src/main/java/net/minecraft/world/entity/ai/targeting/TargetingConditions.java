// Plain stand-in for Minecraft 1.20.1 (see README): which entities a mob may target.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    public static TargetingConditions m_148352_() {
        return new TargetingConditions();
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public TargetingConditions m_148355_() {
        checkLineOfSight = false;
        return this;
    }

    /** A living, attackable target other than the attacker, not a creative or spectating player, passing the selector, within range and in sight. */
    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_()) return false;
        if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) return false;
        if (selector != null && !selector.test(target)) return false;
        if (attacker == null) return true;
        if (!attacker.m_6779_(target)) return false;
        // Unlike Minecraft, this range is not scaled down by the target's visibility, such as
        // invisibility.
        if (range >= 0.0 && attacker.m_20280_(target) > range * range) return false;
        return !checkLineOfSight || attacker.m_142582_(target);
    }
}
