/*
 * Client-side gold fleck that moves with the velocity it was spawned with, slows by friction,
 * passes through blocks, and fades out while stepping through its sprites by age. The nested
 * Provider builds one per spawn request, sharing a single sprite set.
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
 * Molten gold fleck rising from a pending block in the auric cauldron.
 */
@SuppressWarnings("null")
public class AuricMeltParticle extends TextureSheetParticle {
    /**
     * With a 20-tick life the alpha drops by 0.05 each tick: at age 10 it is 1 - 10/20 = 0.5.
     */
    private static final int LIFETIME_TICKS = 20;
    private static final float R = 1.0F;
    private static final float G = 0.8F;
    private static final float B = 0.25F;
    private final SpriteSet sprites;

    protected AuricMeltParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet sprites) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        // The spawner sets the rise and drift, so the random motion from super is replaced.
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        // Friction 0.9 keeps 90% of the speed each tick, so a rise of 0.1 is about 0.035 after 10
        // ticks.
        this.f_172258_ = 0.9F;
        this.f_107226_ = 0.0F;
        // Without physics the fleck ignores collisions, so it can rise through the cauldron's own
        // block.
        this.f_107219_ = false;
        this.f_107663_ *= 0.5F;
        this.f_107225_ = LIFETIME_TICKS;
        this.m_107253_(R, G, B);
        this.m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Re-choosing the sprite every tick steps it through the set as the particle ages.
        this.m_108339_(this.sprites);
        // Fades linearly to nothing over the lifetime.
        this.f_107230_ = 1.0F - (float) this.f_107224_ / this.f_107225_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new AuricMeltParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
