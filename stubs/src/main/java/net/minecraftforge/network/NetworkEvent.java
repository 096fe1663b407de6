// Plain stand-in for Forge 47 (see README): a network message event.
package net.minecraftforge.network;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
    }
}
