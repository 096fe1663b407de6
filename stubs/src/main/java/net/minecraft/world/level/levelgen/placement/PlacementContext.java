// Plain stand-in for Minecraft 1.20.1 (see README): where placement modifiers run.
package net.minecraft.world.level.levelgen.placement;

public class PlacementContext {
}
