// Plain stand-in for Minecraft 1.20.1 (see README): wanders.
package net.minecraft.world.entity.ai.goal;

public class RandomStrollGoal extends Goal {
}
