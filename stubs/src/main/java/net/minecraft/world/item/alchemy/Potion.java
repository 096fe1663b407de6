// Plain stand-in for Minecraft 1.20.1 (see README): a potion's effects.
package net.minecraft.world.item.alchemy;

public class Potion {
}
