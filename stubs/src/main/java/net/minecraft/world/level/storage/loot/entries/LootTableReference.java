// Plain stand-in for Minecraft 1.20.1 (see README): an entry that rolls another table (without its global loot modifiers).
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootTableReference extends LootPoolSingletonContainer {
    private final ResourceLocation name;

    LootTableReference(ResourceLocation name, int weight, List<LootItemFunction> functions) {
        super(weight, functions);
        this.name = name;
    }

    public static LootPoolSingletonContainer.Builder<?> m_79776_(ResourceLocation name) {
        // Unlike Minecraft, entries built here carry only weight and functions, with no quality or
        // conditions.
        return m_79687_((weight, functions) -> new LootTableReference(name, weight, functions));
    }

    @Override
    protected void m_6948_(Consumer<ItemStack> output, LootContext context) {
        context.lootData().m_278676_(name).m_79131_(context, output);
    }
}
