// Plain stand-in for Minecraft 1.20.1 (see README): a stack of items.
package net.minecraft.world.item;

public class ItemStack {
}
