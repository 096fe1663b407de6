/*
 * Defines an effect with no behaviour of its own beyond the category and colour passed to
 * MobEffect.
 */
package com.fenberex.nethermod.effect.custom;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class WarpShield extends MobEffect {

    public WarpShield(MobEffectCategory category, int color) {
        super(category, color);
    }
}
