// Plain stand-in for Minecraft 1.20.1 (see README): a slab.
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
}
