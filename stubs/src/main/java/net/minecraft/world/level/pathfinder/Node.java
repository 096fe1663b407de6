// Plain stand-in for Minecraft 1.20.1 (see README): a point of a path.
package net.minecraft.world.level.pathfinder;

public class Node {
}
