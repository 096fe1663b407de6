// Plain stand-in for Minecraft 1.20.1 (see README): merges a tag into a loot stack's tag.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public record SetNbtFunction(CompoundTag tag) implements LootItemFunction {
    public static SetNbtFunction m_81187_(CompoundTag tag) {
        return new SetNbtFunction(tag);
    }

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        stack.m_41784_().m_128391_(tag);
        return stack;
    }
}
