// Plain stand-in for Minecraft 1.20.1 (see README): a level's saved data.
package net.minecraft.world.level.storage;

public class DimensionDataStorage {
}
