// Plain stand-in for Minecraft 1.20.1 (see README): a block with property values.
package net.minecraft.world.level.block.state;

public class BlockState {
}
