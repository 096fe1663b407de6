// Plain stand-in for Forge 47 (see README): posted when the server starts.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's ServerStartingEvent carries the server through getServer(); this one has no fields.
 */
public class ServerStartingEvent extends Event {
}
