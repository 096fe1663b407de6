// Plain stand-in for Minecraft 1.20.1 (see README): who asks for a collision shape.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
