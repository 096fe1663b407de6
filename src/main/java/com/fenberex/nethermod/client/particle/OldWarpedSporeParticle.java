/*
 * Client-side spore that blends a tenth of the base class's random motion with its spawn velocity,
 * then drifts without friction under a faint gravity. It picks one random sprite for its whole
 * life and has no tick override, so unlike the dust particles it does not fade. The nested
 * Provider creates one per spawn.
 */
package com.fenberex.nethermod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Spore drifting slowly through the air around the old warped tree.
 */
@SuppressWarnings("null")
public class OldWarpedSporeParticle extends TextureSheetParticle {
    private static final float R = 0.1F;
    private static final float G = 0.85F;
    private static final float B = 0.75F;

    protected OldWarpedSporeParticle(ClientLevel world, SpriteSet sprites, double x, double y, double z, double vx,
            double vy, double vz) {
        // The base constructor mixes random motion into the given velocity. The lines below keep a
        // tenth of it and add the spawn velocity again: a base x motion of 0.05 and a vx of 0.01
        // give 0.05 * 0.1 + 0.01 = 0.015.
        super(world, x, y, z, vx, vy, vz);
        // Keeps a small share of the random motion from super, so spores wander but barely fall.
        this.f_107215_ = this.f_107215_ * 0.1D + vx;
        this.f_107216_ = this.f_107216_ * 0.1D + vy;
        this.f_107217_ = this.f_107217_ * 0.1D + vz;
        // With friction 1 the speed never decays, so only the 0.002 gravity per tick changes it.
        this.f_172258_ = 1.0F;
        this.f_107226_ = 0.002F;
        this.f_107219_ = false;
        // Size ends up 0.4 to 0.8 times the default, drawn once per spore.
        this.f_107663_ *= this.f_107223_.m_188501_() * 0.4F + 0.4F;
        // Lives 60 to 119 ticks.
        this.f_107225_ = 60 + this.f_107223_.m_188503_(60);
        this.m_107253_(R, G, B);
        this.m_108335_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new OldWarpedSporeParticle(world, this.sprites, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }
}
