// Plain stand-in for Minecraft 1.20.1 (see README): data and ticking of a block.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
