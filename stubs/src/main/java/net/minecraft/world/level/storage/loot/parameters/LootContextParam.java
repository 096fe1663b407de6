// Plain stand-in for Minecraft 1.20.1 (see README): a named loot parameter of type T.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
