// Plain stand-in for Minecraft 1.20.1 (see README): an integer property.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
}
