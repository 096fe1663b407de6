// Plain stand-in for Minecraft 1.20.1 (see README): a block that bone meal grows.
package net.minecraft.world.level.block;

public interface BonemealableBlock {
}
