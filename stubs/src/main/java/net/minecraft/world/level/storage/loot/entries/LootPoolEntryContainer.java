// Plain stand-in for Minecraft 1.20.1 (see README): an entry of a loot pool.
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolEntryContainer {
}
