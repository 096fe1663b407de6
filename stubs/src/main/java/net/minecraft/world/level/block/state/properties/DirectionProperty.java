// Plain stand-in for Minecraft 1.20.1 (see README): a direction property.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, Direction... values) {
        super(name, Direction.class, Arrays.asList(values));
    }

    public static DirectionProperty m_156018_(String name, Direction... values) {
        return new DirectionProperty(name, values);
    }
}
