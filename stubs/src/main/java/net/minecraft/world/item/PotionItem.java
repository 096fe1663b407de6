// Plain stand-in for Minecraft 1.20.1 (see README): a potion bottle.
package net.minecraft.world.item;

public class PotionItem extends Item {
}
