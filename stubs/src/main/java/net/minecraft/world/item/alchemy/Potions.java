// Plain stand-in for Minecraft 1.20.1 (see README): vanilla potions.
package net.minecraft.world.item.alchemy;

public class Potions {
}
