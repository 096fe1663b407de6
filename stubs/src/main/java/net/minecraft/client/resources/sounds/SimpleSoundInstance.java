// Plain stand-in for Minecraft 1.20.1 (see README): a sound played once at a place.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, double x, double y, double z) {
        super(sound, source);
        f_119573_ = volume;
        f_119574_ = pitch;
        f_119575_ = x;
        f_119576_ = y;
        f_119577_ = z;
    }
}
