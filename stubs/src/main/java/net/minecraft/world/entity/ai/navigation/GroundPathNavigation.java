// Plain stand-in for Minecraft 1.20.1 (see README): walks a mob along the ground.
package net.minecraft.world.entity.ai.navigation;

public class GroundPathNavigation extends PathNavigation {
}
