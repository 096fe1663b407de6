/*
 * Defines a tinted cloud particle with a fixed 80-tick run that grows from nothing to its scaled
 * size over its first few ticks. It reapplies its sprite set after every tick. The Provider passes
 * the requested speed straight through as added velocity.
 */
package com.fenberex.nethermod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

@SuppressWarnings("null")
public class WarpedSporeCloudParticle extends TextureSheetParticle {
    private static final int LIFETIME_TICKS = 80;
    private static final float BASE_R = 0.37254903F;
    private static final float BASE_G = 0.78431374F;
    private static final float BASE_B = 0.7058824F;
    private final SpriteSet sprites;

    protected WarpedSporeCloudParticle(ClientLevel world, double x, double y, double z, double vx, double vy,
            double vz, SpriteSet sprites) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.f_172258_ = 0.96F;
        this.sprites = sprites;
        // Whatever motion the base constructor left is cut to a tenth before the caller's velocity
        // is added, so the caller's speed dominates.
        this.f_107215_ *= 0.1D;
        this.f_107216_ *= 0.1D;
        this.f_107217_ *= 0.1D;
        this.f_107215_ += vx;
        this.f_107216_ += vy;
        this.f_107217_ += vz;
        // All three channels are darkened by the same factor, from just over 0.7 up to 1. A random
        // 0.5 gives 0.85, making the red 0.3725 * 0.85 ≈ 0.317.
        float variation = 1.0F - (float) (Math.random() * 0.3F);
        this.f_107227_ = BASE_R * variation;
        this.f_107228_ = BASE_G * variation;
        this.f_107229_ = BASE_B * variation;
        this.f_107663_ *= 1.875F;
        this.f_107225_ = LIFETIME_TICKS;
        this.f_107219_ = false;
        this.m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public float m_5902_(float partialTicks) {
        // The ratio times 32 reaches 1 once the tick count plus partialTicks passes 80 / 32 = 2.5,
        // after which the clamp holds the full size. At 1.25 the result is half size.
        return this.f_107663_ * Mth.m_14036_((this.f_107224_ + partialTicks) / this.f_107225_ * 32.0F, 0.0F, 1.0F);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The sprite set is reapplied after the base update on every tick, not only in the
        // constructor.
        this.m_108339_(this.sprites);
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new WarpedSporeCloudParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
