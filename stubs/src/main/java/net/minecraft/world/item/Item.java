// Plain stand-in for Minecraft 1.20.1 (see README): a kind of item.
package net.minecraft.world.item;

public class Item {
}
