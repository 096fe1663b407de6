// Plain stand-in for Minecraft 1.20.1 (see README): a ray cast hitting an entity.
package net.minecraft.world.phys;

public class EntityHitResult extends HitResult {
}
