// Plain stand-in for Minecraft 1.20.1 (see README): a vibration event.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static class Context {
    }
}
