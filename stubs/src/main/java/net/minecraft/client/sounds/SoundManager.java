// Plain stand-in for Minecraft 1.20.1 (see README): plays sounds; records them instead of making audio.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
    /** Every sound that played, after PlaySoundEvent listeners had their say. */
    public final List<SoundInstance> played = new ArrayList<>();
    private final List<SoundInstance> active = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() != null) {
            played.add(event.getSound());
            active.add(event.getSound());
        }
    }

    public void m_120399_(SoundInstance sound) {
        active.remove(sound);
    }

    public boolean m_120403_(SoundInstance sound) {
        return active.contains(sound);
    }

    /** Entity-bound sounds follow their entity until it is gone; other sounds finish after the tick they played in. */
    public void m_120389_(boolean paused) {
        if (paused) {
            return;
        }
        // Minecraft keeps sounds active while audio plays; others here end next unpaused tick.
        active.removeIf(s -> {
            if (!(s instanceof EntityBoundSoundInstance bound)) {
                return true;
            }
            bound.m_7788_();
            return bound.m_7801_();
        });
    }
}
