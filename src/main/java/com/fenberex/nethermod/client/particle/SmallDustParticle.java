package com.fenberex.nethermod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Small dust speck for warped and cluster dust. It keeps the velocity it is sent with, so a swarm
 * sent by WarplingEffectUtil.sendSwarmToward travels straight toward its target.
 */
@SuppressWarnings("null")
public class SmallDustParticle extends TextureSheetParticle {
    /**
     * At a constant speed the speck covers 40 times its per-tick speed, which caps how far a swarm
     * can reach.
     */
    private static final int LIFETIME_TICKS = 40;
    /**
     * Alpha only starts dropping in the last 10 of the 40 ticks.
     */
    private static final int FADE_OUT_TICKS = 10;
    private final SpriteSet sprites;

    protected SmallDustParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet sprites) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        // No friction and no gravity, so the speck moves at a constant speed.
        this.f_172258_ = 1.0F;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        // The speck is 0.4 of the default particle size.
        this.f_107663_ *= 0.4F;
        this.f_107225_ = LIFETIME_TICKS;
        // The sprite follows age, and tick refreshes it each frame.
        this.m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        // Translucent, so the fade in the last ticks shows.
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108339_(this.sprites);
        // With 9 ticks left the alpha is 0.9, and with 0 it is 0. Math.max keeps it from going
        // negative if age passes lifetime.
        int remaining = this.f_107225_ - this.f_107224_;
        if (remaining < FADE_OUT_TICKS) {
            this.f_107230_ = Math.max(0.0F, remaining / (float) FADE_OUT_TICKS);
        }
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new SmallDustParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
