// Plain stand-in for Forge 47 (see README): posted each tick.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public enum Phase {
        START, END;
    }

    public static class ServerTickEvent extends TickEvent {
    }

    public static class LevelTickEvent extends TickEvent {
    }

    public static class PlayerTickEvent extends TickEvent {
    }

    public static class ClientTickEvent extends TickEvent {
    }
}
