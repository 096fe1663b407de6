// Plain stand-in for Minecraft 1.20.1 (see README): a block's sounds.
package net.minecraft.world.level.block;

public class SoundType {
}
