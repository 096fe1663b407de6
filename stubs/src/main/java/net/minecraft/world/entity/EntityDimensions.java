// Plain stand-in for Minecraft 1.20.1 (see README): an entity's width and height.
package net.minecraft.world.entity;

public class EntityDimensions {
}
