// Plain stand-in for Minecraft 1.20.1 (see README): a boolean property.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
}
