// Plain stand-in for Minecraft 1.20.1 (see README): reads and changes a level.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
