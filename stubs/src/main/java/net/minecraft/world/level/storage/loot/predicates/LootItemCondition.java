// Plain stand-in for Minecraft 1.20.1 (see README): a loot condition.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {
}
