// Plain stand-in for Minecraft 1.20.1 (see README): a spawn egg.
package net.minecraft.world.item;

public class SpawnEggItem extends Item {
}
