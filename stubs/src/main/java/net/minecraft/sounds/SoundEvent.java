// Plain stand-in for Minecraft 1.20.1 (see README): a sound by id.
package net.minecraft.sounds;

public class SoundEvent {
}
