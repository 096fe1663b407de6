// Plain stand-in for Minecraft 1.20.1 (see README): a direction property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
}
