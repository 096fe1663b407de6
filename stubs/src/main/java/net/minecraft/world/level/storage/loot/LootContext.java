// Plain stand-in for Minecraft 1.20.1 (see README): what a loot roll knows.
package net.minecraft.world.level.storage.loot;

public class LootContext {
}
