// Plain stand-in for Minecraft 1.20.1 (see README): a block state property.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
}
