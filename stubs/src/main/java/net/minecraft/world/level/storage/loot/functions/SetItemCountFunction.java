// Plain stand-in for Minecraft 1.20.1 (see README): sets a loot stack's count.
package net.minecraft.world.level.storage.loot.functions;

public class SetItemCountFunction implements LootItemFunction {
}
