// Plain stand-in for Minecraft 1.20.1 (see README): the client's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    /** The client player's own sounds play at once through the client's sound manager. */
    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        f_108545_.m_7785_(m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.PLAYERS, volume, pitch, false);
    }
}
