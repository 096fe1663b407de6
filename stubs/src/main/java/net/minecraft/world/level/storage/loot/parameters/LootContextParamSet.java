// Plain stand-in for Minecraft 1.20.1 (see README): a named loot parameter set.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {
}
