// Plain stand-in for Minecraft 1.20.1 (see README): wanders on land.
package net.minecraft.world.entity.ai.goal;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
}
