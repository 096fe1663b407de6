// Plain stand-in for Minecraft 1.20.1 (see README): a random chance condition.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemRandomChanceCondition implements LootItemCondition {
}
