// Plain stand-in for Minecraft 1.20.1 (see README): what a ray cast hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type {
        MISS, BLOCK, ENTITY;
    }
}
