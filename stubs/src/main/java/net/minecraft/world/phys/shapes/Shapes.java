// Plain stand-in for Minecraft 1.20.1 (see README): shape helpers.
package net.minecraft.world.phys.shapes;

public class Shapes {
}
