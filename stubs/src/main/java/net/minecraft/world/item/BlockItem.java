// Plain stand-in for Minecraft 1.20.1 (see README): an item that places a block.
package net.minecraft.world.item;

public class BlockItem extends Item {
}
