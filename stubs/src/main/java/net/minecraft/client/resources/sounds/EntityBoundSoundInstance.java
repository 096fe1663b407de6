// Plain stand-in for Minecraft 1.20.1 (see README): a sound following an entity while it lives.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class EntityBoundSoundInstance extends AbstractSoundInstance {
    private final Entity entity;
    private boolean stopped;

    /**
     * Seed ignored; Minecraft seeds the sound's random with it.
     */
    public EntityBoundSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, Entity entity, long seed) {
        super(sound, source);
        f_119573_ = volume;
        f_119574_ = pitch;
        this.entity = entity;
        m_7788_();
    }

    /** Follows the entity; stops once it is removed. */
    public void m_7788_() {
        if (entity.m_213877_()) {
            stopped = true;
            return;
        }
        f_119575_ = entity.m_20185_();
        f_119576_ = entity.m_20186_();
        f_119577_ = entity.m_20189_();
    }

    public boolean m_7801_() {
        return stopped;
    }
}
