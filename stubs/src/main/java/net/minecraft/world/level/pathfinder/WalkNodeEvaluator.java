// Plain stand-in for Minecraft 1.20.1 (see README): rates blocks for walking.
package net.minecraft.world.level.pathfinder;

public class WalkNodeEvaluator extends NodeEvaluator {
}
