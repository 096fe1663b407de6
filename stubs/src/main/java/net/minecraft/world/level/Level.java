// Plain stand-in for Minecraft 1.20.1 (see README): a level of blocks and entities.
package net.minecraft.world.level;

public abstract class Level implements LevelAccessor {
}
