// Plain stand-in for Minecraft 1.20.1 (see README): the attribute defaults of an entity type.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {
    }
}
