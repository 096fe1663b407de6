// Plain stand-in for Minecraft 1.20.1 (see README): looks around.
package net.minecraft.world.entity.ai.goal;

public class RandomLookAroundGoal extends Goal {
}
