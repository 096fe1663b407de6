// Plain stand-in for Forge 47 (see README): a loot modifier with conditions.
package net.minecraftforge.common.loot;

public abstract class LootModifier implements IGlobalLootModifier {
}
