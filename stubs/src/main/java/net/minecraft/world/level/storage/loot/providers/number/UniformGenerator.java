// Plain stand-in for Minecraft 1.20.1 (see README): a number between two bounds; whole numbers include both bounds.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public record UniformGenerator(float min, float max) implements NumberProvider {
    public static UniformGenerator m_165780_(float min, float max) {
        return new UniformGenerator(min, max);
    }

    @Override
    public float m_142688_(LootContext context) {
        // Backwards bounds give min, unlike the game.
        return min >= max ? min : min + context.m_230907_().m_188501_() * (max - min);
    }

    @Override
    public int m_142683_(LootContext context) {
        int low = Math.round(min);
        int high = Math.round(max);
        return low >= high ? low : context.m_230907_().m_216339_(low, high);
    }
}
