// Plain stand-in for Minecraft 1.20.1 (see README): changes a loot stack.
package net.minecraft.world.level.storage.loot.functions;

public interface LootItemFunction {
}
