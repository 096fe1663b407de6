// Plain stand-in for Minecraft 1.20.1 (see README): an entity asking for a collision shape.
package net.minecraft.world.phys.shapes;

public class EntityCollisionContext implements CollisionContext {
}
