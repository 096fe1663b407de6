// Plain stand-in for Minecraft 1.20.1 (see README): rates blocks for paths.
package net.minecraft.world.level.pathfinder;

public abstract class NodeEvaluator {
}
