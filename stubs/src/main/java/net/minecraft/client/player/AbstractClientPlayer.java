// Plain stand-in for Minecraft 1.20.1 (see README): a player on the client.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
}
