// Plain stand-in for Forge 47 (see README): a loot modifier applied to every table.
package net.minecraftforge.common.loot;

public interface IGlobalLootModifier {
}
