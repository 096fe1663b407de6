// Plain stand-in for Minecraft 1.20.1 (see README): the game rules.
package net.minecraft.world.level;

public class GameRules {
}
