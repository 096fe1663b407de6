// Plain stand-in for Forge 47 (see README): a spawn egg for a deferred entity type.
package net.minecraftforge.common;

import net.minecraft.world.item.SpawnEggItem;

public class ForgeSpawnEggItem extends SpawnEggItem {
}
