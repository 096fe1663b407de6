// Plain stand-in for Minecraft 1.20.1 (see README): a sound being played.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
