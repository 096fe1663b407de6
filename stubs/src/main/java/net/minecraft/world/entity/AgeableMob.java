// Plain stand-in for Minecraft 1.20.1 (see README): a mob with an age.
package net.minecraft.world.entity;

public abstract class AgeableMob extends PathfinderMob {
}
