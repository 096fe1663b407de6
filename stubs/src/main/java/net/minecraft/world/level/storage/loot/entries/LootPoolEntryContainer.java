// Plain stand-in for Minecraft 1.20.1 (see README): an entry of a loot pool.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public abstract class LootPoolEntryContainer {
    /** Its weight in the pool's pick. */
    public abstract int m_7067_();

    /** Gives the entry's stacks to the output. */
    public abstract void m_6941_(Consumer<ItemStack> output, LootContext context);
}
