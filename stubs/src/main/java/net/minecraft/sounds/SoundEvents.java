// Plain stand-in for Minecraft 1.20.1 (see README): vanilla sounds.
package net.minecraft.sounds;

public class SoundEvents {
}
