// Plain stand-in for Minecraft 1.20.1 (see README): an item used on a block.
package net.minecraft.world.item.context;

public class UseOnContext {
}
