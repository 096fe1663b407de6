// Plain stand-in for Minecraft 1.20.1 (see README): data saved with a level.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
}
