// Plain stand-in for Minecraft 1.20.1 (see README): the kinds of synced entity data.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
}
