// Plain stand-in for Minecraft 1.20.1 (see README): passes with the given probability.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

public record LootItemRandomChanceCondition(float probability) implements LootItemCondition {
    public static LootItemRandomChanceCondition m_81927_(float probability) {
        return new LootItemRandomChanceCondition(probability);
    }

    @Override
    public boolean test(LootContext context) {
        return context.m_230907_().m_188501_() < probability;
    }
}
