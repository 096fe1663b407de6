// Plain stand-in for Minecraft 1.20.1 (see README): ticks a block entity.
package net.minecraft.world.level.block.entity;

public interface BlockEntityTicker<T extends BlockEntity> {
}
