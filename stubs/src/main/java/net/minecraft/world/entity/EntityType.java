// Plain stand-in for Minecraft 1.20.1 (see README): a kind of entity.
package net.minecraft.world.entity;

public class EntityType<T> {
}
