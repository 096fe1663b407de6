/*
 * Spawns one particle each time a hopping entity lands: track turns hop time into a cycle count
 * whose integer part rises at 0.8 of every cycle, keeps the last count per entity in a weak map,
 * and stop clears it so the next track starts fresh.
 */
package com.fenberex.nethermod.client.model;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;

public class HopFootprints {

    private static final float LANDING_FRACTION = 0.8f;
    private static final double HEIGHT_ABOVE_GROUND = 0.005;

    private final Map<Entity, Float> lastCycles = new WeakHashMap<>();

    public void track(Entity entity, AnimationDefinition hop, long hopTimeMs, ParticleOptions particle) {
        float cycleMs = hop.f_232255_() * 1000.0f;
        // Shifted so that the integer part increments at the landing point of each hop
        float cycle = (hopTimeMs - cycleMs * LANDING_FRACTION) / cycleMs;
        Float last = lastCycles.put(entity, cycle);
        // A first call after stop, a count that went backwards, or a jump of more than a whole
        // cycle only stores the new count and emits nothing.
        if (last == null || cycle < last || cycle - last > 1.0f) {
            return;
        }
        if (Math.floor(cycle) > Math.floor(last) && entity.m_20096_()) {
            entity.m_9236_().m_7106_(particle, entity.m_20185_(), entity.m_20186_() + HEIGHT_ABOVE_GROUND,
                    entity.m_20189_(), 0.0, 0.0, 0.0);
        }
    }

    public void stop(Entity entity) {
        lastCycles.remove(entity);
    }
}
