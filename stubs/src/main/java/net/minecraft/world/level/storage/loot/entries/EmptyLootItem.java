// Plain stand-in for Minecraft 1.20.1 (see README): an entry that gives nothing.
package net.minecraft.world.level.storage.loot.entries;

public class EmptyLootItem extends LootPoolSingletonContainer {
}
