// Plain stand-in for Forge 47 (see README): asks for particle providers.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
}
