// Plain stand-in for Forge 47 (see README): posted when the server stops.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's ServerStoppingEvent carries the server through getServer(); this one has no fields.
 */
public class ServerStoppingEvent extends Event {
}
