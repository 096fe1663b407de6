// Plain stand-in for Minecraft 1.20.1 (see README): a status effect.
package net.minecraft.world.effect;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
        if (this == MobEffects.f_19605_) {
            if (entity.m_21223_() < entity.m_21233_()) {
                entity.m_5634_(1.0F);
            }
        } else if (this == MobEffects.f_19614_) {
            if (entity.m_21223_() > 1.0F) {
                entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
            }
        } else if (this == MobEffects.f_19618_) {
            if (!entity.m_9236_().f_46443_ && entity instanceof Player player) {
                player.m_36324_().m_38707_(amplifier + 1, 1.0F);
            }
        } else if (this == MobEffects.f_19602_) {
            m_19461_(null, null, entity, amplifier, 1.0D);
        }
    }

    public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity entity, int amplifier, double health) {
        if (this == MobEffects.f_19602_) {
            // Damage is not rounded and undead take it too; Minecraft rounds health times 6 <<
            // amplifier to a whole number and heals undead instead.
            float damage = (float) ((6 << amplifier) * health);
            entity.m_6469_(source == null ? entity.m_269291_().m_269425_() : entity.m_269291_().m_269104_(source, indirectSource), damage);
        } else {
            m_6742_(entity, amplifier);
        }
    }

    public boolean m_6584_(int duration, int amplifier) {
        int interval = this == MobEffects.f_19605_ ? 50 >> amplifier : this == MobEffects.f_19614_ ? 25 >> amplifier : -1;
        if (interval >= 0) {
            return interval == 0 || duration % interval == 0;
        }
        return m_8093_() && duration >= 1;
    }

    public boolean m_8093_() {
        return this == MobEffects.f_19602_ || this == MobEffects.f_19618_;
    }

    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        if (this == MobEffects.f_19617_) {
            entity.m_7911_(entity.m_6103_() + 4 * (amplifier + 1));
        }
    }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        if (this == MobEffects.f_19617_) {
            entity.m_7911_(Math.max(0.0F, entity.m_6103_() - 4 * (amplifier + 1)));
        }
    }

    public int m_19484_() {
        return color;
    }
}
