// Plain stand-in for Minecraft 1.20.1 (see README): a dropped item.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;

public class ItemEntity extends Entity {
}
