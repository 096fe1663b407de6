// Plain stand-in for Minecraft 1.20.1 (see README): an entry that gives an item.
package net.minecraft.world.level.storage.loot.entries;

public class LootItem extends LootPoolSingletonContainer {
}
