// Plain stand-in for Minecraft 1.20.1 (see README): the baked model layers.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
