// Plain stand-in for Minecraft 1.20.1 (see README): runs a mob's goals by priority.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
}
