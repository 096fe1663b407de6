// Plain stand-in for Minecraft 1.20.1 (see README): a player's advancement progress.
package net.minecraft.server;

public class PlayerAdvancements {
}
