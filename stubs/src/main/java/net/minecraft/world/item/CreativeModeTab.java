// Plain stand-in for Minecraft 1.20.1 (see README): a creative inventory tab; its generator fills an ordered list of stacks.
package net.minecraft.world.item;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    /** The built contents in order; ItemStack has identity equality, so equal-looking stacks stay separate. */
    private final Map<ItemStack, TabVisibility> displayItems = new LinkedHashMap<>();

    CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Rebuilds the contents from the generator. */
    public void m_269498_(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Duplicate stacks and counts other than 1 are accepted here; Minecraft throws on either.
        displayItemsGenerator.m_257865_(parameters, displayItems::put);
    }

    public Collection<ItemStack> m_261235_() {
        return displayItems.keySet();
    }

    /** The contents with their visibility, live: BuildCreativeModeTabContentsEvent adds and removes through it. */
    public Map<ItemStack, TabVisibility> contents() {
        return displayItems;
    }

    public static class Builder {
        private Component displayName;
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
        };

        public Builder m_257941_(Component displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> iconGenerator) {
            this.iconGenerator = iconGenerator;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator displayItemsGenerator) {
            this.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);

        default void m_246342_(ItemStack stack) {
            m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void m_246326_(ItemLike item) {
            m_246342_(new ItemStack(item));
        }
    }

    public static class ItemDisplayParameters {
    }

    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public enum TabVisibility {
        /**
         * There is only one value here; Minecraft also has PARENT_TAB_ONLY and SEARCH_TAB_ONLY.
         */
        PARENT_AND_SEARCH_TABS;
    }
}
