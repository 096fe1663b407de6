// Plain stand-in for Minecraft 1.20.1 (see README): draws an entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
}
