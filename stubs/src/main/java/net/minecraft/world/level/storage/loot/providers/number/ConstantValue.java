// Plain stand-in for Minecraft 1.20.1 (see README): a fixed number.
package net.minecraft.world.level.storage.loot.providers.number;

public class ConstantValue implements NumberProvider {
}
