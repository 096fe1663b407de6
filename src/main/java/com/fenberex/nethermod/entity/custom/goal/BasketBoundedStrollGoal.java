/*
 * Random wandering for a BasketOwner mob, kept to points within radius of its claimed basket;
 * m_7037_ returns null when there is no basket or none of five candidates fits.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.BasketOwner;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

/** Wandering that stays near the mob's claimed basket instead of across the map. */
public class BasketBoundedStrollGoal extends RandomStrollGoal {
    private final BasketOwner owner;
    private final double radius;

    public BasketBoundedStrollGoal(PathfinderMob mob, double speedModifier, double radius) {
        super(mob, speedModifier, 160);
        // The cast throws ClassCastException unless the mob implements BasketOwner.
        this.owner = (BasketOwner) mob;
        this.radius = radius;
    }

    @Nullable
    @Override
    protected Vec3 m_7037_() {
        BlockPos basket = owner.getClaimedBasketPos();
        if (basket == null) return null;
        Vec3 center = Vec3.m_82512_(basket);
        // A few tries to find a landable spot inside the radius
        for (int i = 0; i < 5; i++) {
            Vec3 candidate = LandRandomPos.m_148488_(this.f_25725_, (int) radius, 3);
            // Candidates come from around the mob rather than the basket, so each must lie within
            // radius of the basket centre, compared squared (radius 8 allows up to 64).
            if (candidate != null && candidate.m_82557_(center) <= radius * radius) {
                return candidate;
            }
        }
        return null;
    }
}
