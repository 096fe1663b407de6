// Plain stand-in for Minecraft 1.20.1 (see README): the six block faces.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public enum Plane {
        HORIZONTAL, VERTICAL;
    }
}
