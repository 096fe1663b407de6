// Plain stand-in for Minecraft 1.20.1 (see README): a path of nodes.
package net.minecraft.world.level.pathfinder;

public class Path {
}
