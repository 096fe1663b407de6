// Plain stand-in for Minecraft 1.20.1 (see README): the client's level; its particles and local sounds go to the client.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true, -64, 384);
    }

    public Iterable<Entity> m_104735_() {
        return entities();
    }

    /** Recorded like any level's particle, and made and kept by the client's particle engine. */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
        super.m_7106_(particle, x, y, z, xd, yd, zd);
        Minecraft.m_91087_().particleEngine.createParticle(this, particle, x, y, z, xd, yd, zd);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
                        boolean distanceDelay) {
        // distanceDelay is ignored here; Minecraft delays sounds farther than ten blocks by their
        // distance.
        Minecraft.m_91087_().soundManager.m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, x, y, z));
    }

    /**
     * One client tick of the level: the clock moves on (kept to the integrated server's level, as its time
     * packets keep it), every entity ticks and removed ones leave, then the block entities tick.
     */
    public void tick() {
        MinecraftServer server = Minecraft.m_91087_().singleplayerServer;
        Level serverLevel = server == null ? null : server.m_129880_(m_46472_());
        gameTime = serverLevel != null ? serverLevel.m_46467_() : gameTime + 1;
        for (Entity entity : entities()) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        removeDeadEntities();
        tickBlockEntities();
    }
}
