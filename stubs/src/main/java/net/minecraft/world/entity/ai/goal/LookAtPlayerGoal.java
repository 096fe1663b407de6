// Plain stand-in for Minecraft 1.20.1 (see README): looks at a nearby entity.
package net.minecraft.world.entity.ai.goal;

public class LookAtPlayerGoal extends Goal {
}
