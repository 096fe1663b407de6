// Plain stand-in for Minecraft 1.20.1 (see README): vanilla blocks.
package net.minecraft.world.level.block;

public class Blocks {
}
