// Plain stand-in for Minecraft 1.20.1 (see README): what eating an item gives.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.datafixers.util.Pair;

import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean alwaysEat;
    private final List<Pair<Supplier<MobEffectInstance>, Float>> effects;

    private FoodProperties(int nutrition, float saturationModifier, boolean alwaysEat, List<Pair<Supplier<MobEffectInstance>, Float>> effects) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.alwaysEat = alwaysEat;
        this.effects = effects;
    }

    public int m_38744_() {
        return nutrition;
    }

    public float m_38745_() {
        return saturationModifier;
    }

    public boolean m_38747_() {
        return alwaysEat;
    }

    /** The effects with their chance, each instance made fresh. */
    public List<Pair<MobEffectInstance, Float>> m_38749_() {
        return effects.stream().map(e -> new Pair<>(e.getFirst().get(), e.getSecond())).toList();
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        /**
         * No builder method sets this, so built foods are never eaten when full; Minecraft's
         * builder has alwaysEat() for that.
         */
        private boolean alwaysEat;
        private final List<Pair<Supplier<MobEffectInstance>, Float>> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(new Pair<>(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturationModifier, alwaysEat, List.copyOf(effects));
        }
    }
}
