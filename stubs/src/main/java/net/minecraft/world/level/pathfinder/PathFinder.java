// Plain stand-in for Minecraft 1.20.1 (see README): finds paths.
package net.minecraft.world.level.pathfinder;

public class PathFinder {
}
