// Plain stand-in for Minecraft 1.20.1 (see README): a key of synced entity data.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
