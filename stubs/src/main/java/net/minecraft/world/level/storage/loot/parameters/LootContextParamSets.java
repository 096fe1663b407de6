// Plain stand-in for Minecraft 1.20.1 (see README): loot parameter sets.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81411_ = new LootContextParamSet("chest");
    public static final LootContextParamSet BLOCK = new LootContextParamSet("block");
}
