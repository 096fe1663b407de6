// Plain stand-in for Minecraft 1.20.1 (see README): an entity with goals.
package net.minecraft.world.entity;

public abstract class Mob extends LivingEntity {
}
