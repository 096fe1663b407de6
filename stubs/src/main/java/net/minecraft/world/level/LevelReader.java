// Plain stand-in for Minecraft 1.20.1 (see README): reads a level.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
