// Plain stand-in for Minecraft 1.20.1 (see README): a loot entry with weight and functions applied to each stack it gives.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public abstract class LootPoolSingletonContainer {
    protected final int f_79675_;
    protected final List<LootItemFunction> f_79678_;

    protected LootPoolSingletonContainer(int weight, List<LootItemFunction> functions) {
        this.f_79675_ = weight;
        this.f_79678_ = functions;
    }

    /** The stacks before the functions. */
    protected abstract void m_6948_(Consumer<ItemStack> output, LootContext context);

    /**
     * Returns the stored weight, even when negative, and takes no luck. The real entry gives
     * max(floor(weight + quality × luck), 0); here the pool clamps negatives itself.
     */
    public int m_7067_() {
        return f_79675_;
    }

    public void m_6941_(Consumer<ItemStack> output, LootContext context) {
        m_6948_(stack -> {
            for (LootItemFunction function : f_79678_) {
                stack = function.apply(stack, context);
            }
            output.accept(stack);
        }, context);
    }

    protected static Builder<?> m_79687_(BiFunction<Integer, List<LootItemFunction>, LootPoolSingletonContainer> constructor) {
        return new Simple(constructor);
    }

    /**
     * Unlike the real builder, this one has no per-entry conditions and no quality, so every entry
     * is always eligible.
     */
    public abstract static class Builder<T extends LootPoolSingletonContainer.Builder<T>> {
        protected int weight = 1;
        protected final List<LootItemFunction> functions = new ArrayList<>();

        protected abstract T m_6897_();

        public abstract LootPoolSingletonContainer m_7512_();

        public T m_79707_(int weight) {
            this.weight = weight;
            return m_6897_();
        }

        public T m_79078_(LootItemFunction function) {
            functions.add(function);
            return m_6897_();
        }
    }

    private static final class Simple extends Builder<Simple> {
        private final BiFunction<Integer, List<LootItemFunction>, LootPoolSingletonContainer> constructor;

        Simple(BiFunction<Integer, List<LootItemFunction>, LootPoolSingletonContainer> constructor) {
            this.constructor = constructor;
        }

        @Override
        protected Simple m_6897_() {
            return this;
        }

        @Override
        public LootPoolSingletonContainer m_7512_() {
            return constructor.apply(weight, List.copyOf(functions));
        }
    }
}
