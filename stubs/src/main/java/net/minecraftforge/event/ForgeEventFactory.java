// Plain stand-in for Forge 47 (see README): posts Forge events for the game.
package net.minecraftforge.event;

public class ForgeEventFactory {
}
