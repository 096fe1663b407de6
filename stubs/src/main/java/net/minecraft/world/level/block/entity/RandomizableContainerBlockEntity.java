// Plain stand-in for Minecraft 1.20.1 (see README): a container filled from a loot table.
package net.minecraft.world.level.block.entity;

public abstract class RandomizableContainerBlockEntity extends BlockEntity {
}
