// Plain stand-in for Minecraft 1.20.1 (see README): a player's inventory.
package net.minecraft.world.entity.player;

public class Inventory {
}
