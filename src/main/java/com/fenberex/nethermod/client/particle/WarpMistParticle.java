/*
 * Spawns a small tinted particle that starts an eighth of a block below the requested point. The
 * Provider replaces the requested speed with a random vertical drift, so each particle only moves
 * up or down.
 */
package com.fenberex.nethermod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

@SuppressWarnings("null")
public class WarpMistParticle extends TextureSheetParticle {
    private static final float R = 0.74509805F;
    private static final float G = 0.9647059F;
    private static final float B = 0.8117647F;

    protected WarpMistParticle(ClientLevel world, SpriteSet sprites, double x, double y, double z, double dx,
            double dy, double dz) {
        // The spawn height is lowered by 0.125 before the base constructor sees it.
        super(world, x, y - 0.125, z, dx, dy, dz);
        this.m_107250_(0.01F, 0.01F);
        this.m_108335_(sprites);
        // Example: a draw of 0.5 scales this value by 0.5 * 0.6 + 0.6 = 0.9.
        this.f_107663_ *= this.f_107223_.m_188501_() * 0.6F + 0.6F;
        // Math.random() gives 0 up to under 1, so the divisor lies in 0.2 to under 1.0 and the
        // result runs from just over 16 to 80; a random 0.5 gives 16 / 0.6 = 26.67, cast down to
        // 26.
        this.f_107225_ = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
        this.f_107219_ = false;
        this.f_172258_ = 1.0F;
        this.f_107226_ = 0.0F;
        this.m_107253_(R, G, B);
        this.m_107250_(0.001F, 0.001F);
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
            // This is the product of two draws times -0.19; draws of 0.5 and 0.4 give -0.038, so
            // with non-negative draws the drift is zero or downward.
            double drift = world.f_46441_.m_188501_() * -1.9D * world.f_46441_.m_188501_() * 0.1D;
            return new WarpMistParticle(world, this.sprites, x, y, z, 0.0D, drift, 0.0D);
        }
    }
}
