// Plain stand-in for Minecraft 1.20.1 (see README): a sound being played.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation f_119570_;
    protected final SoundSource f_119571_;
    protected float f_119573_ = 1, f_119574_ = 1;
    protected double f_119575_, f_119576_, f_119577_;

    /**
     * Takes no random source, which the real constructor requires.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source) {
        f_119570_ = sound.m_11660_();
        f_119571_ = source;
    }

    @Override
    public ResourceLocation m_7904_() {
        return f_119570_;
    }
}
