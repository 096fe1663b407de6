// Plain stand-in for Minecraft 1.20.1 (see README): a lingering effect cloud.
package net.minecraft.world.entity;

public class AreaEffectCloud extends Entity {
}
