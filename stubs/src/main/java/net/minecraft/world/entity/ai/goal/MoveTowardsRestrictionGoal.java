// Plain stand-in for Minecraft 1.20.1 (see README): walks back into the restriction.
package net.minecraft.world.entity.ai.goal;

public class MoveTowardsRestrictionGoal extends Goal {
}
