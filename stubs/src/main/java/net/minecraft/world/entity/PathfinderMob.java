// Plain stand-in for Minecraft 1.20.1 (see README): a mob that walks paths.
package net.minecraft.world.entity;

public abstract class PathfinderMob extends Mob {
}
