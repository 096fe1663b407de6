// Plain stand-in for Minecraft 1.20.1 (see README): an entry that rolls another table.
package net.minecraft.world.level.storage.loot.entries;

public class LootTableReference extends LootPoolSingletonContainer {
}
