// Plain stand-in for Minecraft 1.20.1 (see README): an entity's attributes.
package net.minecraft.world.entity.ai.attributes;

public class AttributeMap {
}
