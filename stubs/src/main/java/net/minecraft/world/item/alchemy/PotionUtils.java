// Plain stand-in for Minecraft 1.20.1 (see README): reads and writes potions on stacks.
package net.minecraft.world.item.alchemy;

public class PotionUtils {
}
