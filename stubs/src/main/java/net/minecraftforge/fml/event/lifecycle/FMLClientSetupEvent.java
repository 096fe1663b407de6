// Plain stand-in for Forge 47 (see README): the client setup step.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * There is no enqueueWork here, unlike Forge, where client setup queues work just as common setup
 * does.
 */
public class FMLClientSetupEvent extends Event {
}
