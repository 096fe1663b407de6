// Plain stand-in for Minecraft 1.20.1 (see README): combines shapes.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
}
