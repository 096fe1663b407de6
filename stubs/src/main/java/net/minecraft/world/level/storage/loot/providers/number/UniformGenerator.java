// Plain stand-in for Minecraft 1.20.1 (see README): a number between two bounds.
package net.minecraft.world.level.storage.loot.providers.number;

public class UniformGenerator implements NumberProvider {
}
