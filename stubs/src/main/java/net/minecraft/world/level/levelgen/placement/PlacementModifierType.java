// Plain stand-in for Minecraft 1.20.1 (see README): a kind of placement modifier.
package net.minecraft.world.level.levelgen.placement;

public interface PlacementModifierType<P extends PlacementModifier> {
}
