// Plain stand-in for Minecraft 1.20.1 (see README): stairs.
package net.minecraft.world.level.block;

public class StairBlock extends Block {
}
