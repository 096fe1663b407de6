// Plain stand-in for Minecraft 1.20.1 (see README): a loot entry with weight and functions.
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    public abstract static class Builder<T extends LootPoolSingletonContainer.Builder<T>> {
    }
}
