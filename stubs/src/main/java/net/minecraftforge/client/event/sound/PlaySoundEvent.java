// Plain stand-in for Forge 47 (see README): posted when a sound is about to play.
package net.minecraftforge.client.event.sound;

import net.minecraftforge.eventbus.api.Event;

public class PlaySoundEvent extends Event {
}
