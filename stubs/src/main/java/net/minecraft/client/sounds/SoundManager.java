// Plain stand-in for Minecraft 1.20.1 (see README): plays sounds.
package net.minecraft.client.sounds;

public class SoundManager {
}
