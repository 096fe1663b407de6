// Plain stand-in for Minecraft 1.20.1 (see README): an entry that gives one stack of an item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, int weight, List<LootItemFunction> functions) {
        super(weight, functions);
        this.item = item;
    }

    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        return m_79687_((weight, functions) -> new LootItem(item.m_5456_(), weight, functions));
    }

    @Override
    protected void m_6948_(Consumer<ItemStack> output, LootContext context) {
        output.accept(new ItemStack(item));
    }
}
