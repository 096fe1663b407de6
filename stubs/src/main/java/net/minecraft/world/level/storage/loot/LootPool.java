// Plain stand-in for Minecraft 1.20.1 (see README): a loot pool: when its conditions pass, each roll picks one entry by weight.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final List<LootPoolSingletonContainer> entries;
    private final List<LootItemCondition> conditions;
    private final NumberProvider rolls;

    LootPool(List<LootPoolSingletonContainer> entries, List<LootItemCondition> conditions, NumberProvider rolls) {
        this.entries = entries;
        this.conditions = conditions;
        this.rolls = rolls;
    }

    public static Builder m_79043_() {
        return new Builder();
    }

    public void m_79053_(Consumer<ItemStack> output, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return;
            }
        }
        // The real pool adds bonus rolls scaled by the context's luck and also applies the pool's
        // functions to each stack. Neither happens here.
        int count = rolls.m_142683_(context);
        for (int i = 0; i < count; i++) {
            addRandomItem(output, context);
        }
    }

    private void addRandomItem(Consumer<ItemStack> output, LootContext context) {
        int total = 0;
        for (LootPoolSingletonContainer entry : entries) {
            total += Math.max(0, entry.m_7067_());
        }
        if (total <= 0) {
            return;
        }
        // This draw ignores quality and luck. It also uses the random source even when only one
        // entry exists, which the real pool skips.
        int pick = context.m_230907_().m_188503_(total);
        for (LootPoolSingletonContainer entry : entries) {
            pick -= Math.max(0, entry.m_7067_());
            if (pick < 0) {
                entry.m_6941_(output, context);
                return;
            }
        }
    }

    public static class Builder {
        private final List<LootPoolSingletonContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootPoolSingletonContainer.Builder<?> entry) {
            entries.add(entry.m_7512_());
            return this;
        }

        public Builder m_79080_(LootItemCondition condition) {
            conditions.add(condition);
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(List.copyOf(entries), List.copyOf(conditions), rolls);
        }
    }
}
