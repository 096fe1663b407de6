// Plain stand-in for Minecraft 1.20.1 (see README): reads blocks.
package net.minecraft.world.level;

public interface BlockGetter {
}
