// Plain stand-in for Minecraft 1.20.1 (see README): the parameters of a loot roll.
package net.minecraft.world.level.storage.loot;

public class LootParams {
}
