/*
 * Deals 1.0 damage from the m_269425_ source whenever it fires with m_5776_ false, but only while
 * m_21223_ is above 1.0.
 */
package com.fenberex.nethermod.effect.custom;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class WarpedSporePoison extends MobEffect {

    public WarpedSporePoison(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }
        if (entity.m_21223_() > 1.0F) {
            entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 40 >> amplifier gives 40, 20, 10, 5, 2 and 1 for amplifiers 0 to 5, and the effect fires
        // on multiples of that value. For amplifiers 6 to 31 the interval is 0, so it fires for
        // every duration.
        int interval = 40 >> amplifier;
        if (interval > 0) {
            return duration % interval == 0;
        }
        return true;
    }
}
