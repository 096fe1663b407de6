// Plain stand-in for Minecraft 1.20.1 (see README): an entity with health and effects.
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {
}
