// Plain stand-in for Minecraft 1.20.1 (see README): vanilla items.
package net.minecraft.world.item;

public class Items {
}
