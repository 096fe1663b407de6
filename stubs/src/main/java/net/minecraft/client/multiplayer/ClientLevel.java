// Plain stand-in for Minecraft 1.20.1 (see README): the client's level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
}
