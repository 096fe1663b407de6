// Plain stand-in for Minecraft 1.20.1 (see README): turns a position into placement positions.
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {
}
