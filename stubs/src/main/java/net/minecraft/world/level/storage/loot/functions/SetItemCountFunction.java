// Plain stand-in for Minecraft 1.20.1 (see README): sets a loot stack's count; zero or less empties it.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record SetItemCountFunction(NumberProvider value) implements LootItemFunction {
    public static SetItemCountFunction m_165412_(NumberProvider value) {
        return new SetItemCountFunction(value);
    }

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        stack.m_41764_(value.m_142683_(context));
        return stack;
    }
}
