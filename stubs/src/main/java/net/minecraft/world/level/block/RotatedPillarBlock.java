// Plain stand-in for Minecraft 1.20.1 (see README): a log-like block with an axis.
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
}
