// Plain stand-in for Minecraft 1.20.1 (see README): swims up in liquids.
package net.minecraft.world.entity.ai.goal;

public class FloatGoal extends Goal {
}
