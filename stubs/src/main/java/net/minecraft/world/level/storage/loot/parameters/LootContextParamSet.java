// Plain stand-in for Minecraft 1.20.1 (see README): a loot parameter set.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
