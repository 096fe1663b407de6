// Plain stand-in for Minecraft 1.20.1 (see README): the fluid in a block.
package net.minecraft.world.level.material;

public class FluidState {
}
