// Plain stand-in for Minecraft 1.20.1 (see README): a block with a block entity.
package net.minecraft.world.level.block;

public interface EntityBlock {
}
