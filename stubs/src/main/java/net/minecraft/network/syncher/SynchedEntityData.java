// Plain stand-in for Minecraft 1.20.1 (see README): an entity's synced data.
package net.minecraft.network.syncher;

public class SynchedEntityData {
}
