// Plain stand-in for Minecraft 1.20.1 (see README): attacks the target in melee.
package net.minecraft.world.entity.ai.goal;

public class MeleeAttackGoal extends Goal {
}
