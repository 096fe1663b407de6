// Plain stand-in for Minecraft 1.20.1 (see README): moves a mob along a path.
package net.minecraft.world.entity.ai.navigation;

public abstract class PathNavigation {
}
