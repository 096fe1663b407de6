package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.entity.custom.Warpedman;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Makes nearby Endermen attack whatever Warpedman is targeting.
 * Endermen within 6 blocks that have no target of their own take over
 * Warpedman's target and get tagged with {@link #WARPEDMAN_AGGRO_TAG}.
 */
public class AggroEndermenGoal extends Goal {
    private static final double RADIUS = 6.0D;
    public static final String WARPEDMAN_AGGRO_TAG = "nether_awakened_warpedman_aggro";
    private final Warpedman warpedman;

    public AggroEndermenGoal(Warpedman warpedman) {
        this.warpedman = warpedman;
        // An empty flag set means this goal never competes with movement or look goals, so it runs
        // alongside them.
        this.m_7021_(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override
    public boolean m_8036_() {
        return warpedman.m_5448_() != null;
    }

    @Override
    public boolean m_8045_() {
        // Keeps running exactly as long as Warpedman has a target; there is no separate stop
        // condition.
        return m_8036_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = warpedman.m_5448_();
        if (target == null) return;

        // Players under Warp Shield are left alone
        if (target instanceof Player player && player.m_21023_(CustomEffect.WARP_SHIELD.get())) return;

        // The box is Warpedman's bounding box grown by RADIUS on every side, so reach is measured
        // from its edges, not its centre.
        AABB area = warpedman.m_20191_().m_82400_(RADIUS);
        List<EnderMan> nearbyEndermen = warpedman.m_9236_().m_45976_(EnderMan.class, area);

        for (EnderMan enderman : nearbyEndermen) {
            // Only idle Endermen are recruited, so a duplicate call each tick does not steal them
            // from other fights.
            if (enderman.m_5448_() == null) {
                enderman.m_6710_(target);
                // Tag it as aggroed by Warpedman.
                enderman.getPersistentData().m_128379_(WARPEDMAN_AGGRO_TAG, true);
            }
            // If it already has a target, leave it alone — don't interrupt vanilla fights.
        }
    }
}
