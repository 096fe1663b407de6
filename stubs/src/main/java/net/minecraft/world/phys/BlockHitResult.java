// Plain stand-in for Minecraft 1.20.1 (see README): a ray cast hitting a block.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
}
