// Plain stand-in for Minecraft 1.20.1 (see README): an enum property.
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
}
