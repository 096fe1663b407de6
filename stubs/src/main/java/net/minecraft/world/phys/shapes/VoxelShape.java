// Plain stand-in for Minecraft 1.20.1 (see README): a block shape of boxes.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
