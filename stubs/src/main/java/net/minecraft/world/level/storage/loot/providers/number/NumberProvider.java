// Plain stand-in for Minecraft 1.20.1 (see README): a number for loot.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
}
