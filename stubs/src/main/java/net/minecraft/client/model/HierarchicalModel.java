// Plain stand-in for Minecraft 1.20.1 (see README): a model with one root part.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
}
