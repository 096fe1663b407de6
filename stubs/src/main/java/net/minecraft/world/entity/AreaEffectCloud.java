// Plain stand-in for Minecraft 1.20.1 (see README): a lingering effect cloud.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Unlike Minecraft, this stub does not save the radius, duration, wait time, particle or effects
 * with the entity.
 */
public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<Entity, Integer> victims = new HashMap<>();
    private float radius = 3.0F;
    private float radiusPerTick;
    private int duration = 600;
    private int waitTime = 20;
    @Nullable
    private ParticleOptions particle;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        m_6034_(x, y, z);
    }

    public void m_19712_(float radius) {
        this.radius = radius;
    }

    public void m_19734_(int duration) {
        this.duration = duration;
    }

    public void m_19738_(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    public void m_19740_(int waitTime) {
        this.waitTime = waitTime;
    }

    public void m_19724_(ParticleOptions particle) {
        this.particle = particle;
    }

    public void m_19716_(MobEffectInstance effect) {
        effects.add(effect);
    }

    /** After the wait, shows its particle and every 5 ticks gives its effects to living entities within the radius, each again after 20 ticks. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ >= waitTime + duration) {
            m_146870_();
            return;
        }
        if (f_19797_ < waitTime) {
            return;
        }
        radius += radiusPerTick;
        if (radius < 0.5F) {
            m_146870_();
            return;
        }
        // Particles are added here on server and client alike, whereas Minecraft spawns them only
        // on the client.
        if (particle != null) {
            double angle = f_19796_.m_188500_() * Math.PI * 2;
            double r = Math.sqrt(f_19796_.m_188500_()) * radius;
            m_9236_().m_7106_(particle, m_20185_() + Math.cos(angle) * r, m_20186_(), m_20189_() + Math.sin(angle) * r, 0, 0, 0);
        }
        if (m_9236_().f_46443_ || f_19797_ % 5 != 0) {
            return;
        }
        victims.values().removeIf(until -> f_19797_ >= until);
        AABB area = new AABB(m_20185_() - radius, m_20186_(), m_20189_() - radius, m_20185_() + radius, m_20186_() + 0.5, m_20189_() + radius);
        // Unlike Minecraft, entities that potions cannot affect are not skipped.
        for (LivingEntity entity : m_9236_().m_45976_(LivingEntity.class, area)) {
            double dx = entity.m_20185_() - m_20185_();
            double dz = entity.m_20189_() - m_20189_();
            if (victims.containsKey(entity) || dx * dx + dz * dz > radius * radius) {
                continue;
            }
            victims.put(entity, f_19797_ + 20);
            for (MobEffectInstance effect : effects) {
                if (effect.m_19544_().m_8093_()) {
                    // Minecraft passes the cloud's owner as the indirect source, while this stub
                    // passes null.
                    effect.m_19544_().m_19461_(this, null, entity, effect.m_19564_(), 0.5);
                } else {
                    entity.m_147207_(new MobEffectInstance(effect), this);
                }
            }
        }
    }
}
