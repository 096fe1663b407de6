// Plain stand-in for Minecraft 1.20.1 (see README): an entry that gives nothing.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class EmptyLootItem extends LootPoolSingletonContainer {
    EmptyLootItem(int weight, List<LootItemFunction> functions) {
        super(weight, functions);
    }

    public static LootPoolSingletonContainer.Builder<?> m_79533_() {
        return m_79687_(EmptyLootItem::new);
    }

    @Override
    protected void m_6948_(Consumer<ItemStack> output, LootContext context) {
    }
}
