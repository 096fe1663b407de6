/*
 * Draws a stationary footprint as a flat 0.3-block square lying horizontally and visible from
 * above and below, which fades and sinks over 40 ticks. The render method places the square
 * relative to the camera and derives one fade value from how far through its run it is. That value
 * serves both as vertex alpha and as the lift of the square, up to 0.02 blocks. The vertex helper
 * writes each corner. The Provider ignores the requested speed.
 */
package com.fenberex.nethermod.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

@SuppressWarnings("null")
public class WarplingFootprintParticle extends TextureSheetParticle {
    private static final float R = 0.2509804f;
    private static final float G = 0.8784314f;
    private static final float B = 0.8156863f;
    private static final int LIFETIME_TICKS = 40;

    private static final float SIDE = 0.3F;
    private static final float HALF_SIDE = SIDE / 2.0F;
    private static final float LAYER_RANGE = 0.02F;

    protected WarplingFootprintParticle(ClientLevel world, SpriteSet sprites, double x, double y, double z) {
        super(world, x, y, z);
        this.m_108335_(sprites);
        this.f_107225_ = LIFETIME_TICKS;
        this.f_107219_ = false;
        this.f_107226_ = 0.0F;
        // Footprints stay in place.
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;
        this.m_107253_(R, G, B);
        // The drawn square takes its size from SIDE and HALF_SIDE in the render method, not from
        // this call.
        this.m_107250_(SIDE, 0.01F);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public int m_6355_(float partialTicks) {
        // Always draw at full brightness.
        return 0xF000F0;
    }

    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTicks) {
        Vec3 camPos = camera.m_90583_();
        // Each coordinate blends the two stored positions by partialTicks, then subtracts the
        // camera position to get camera-relative floats.
        float x = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camPos.m_7096_());
        float y = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camPos.m_7098_());
        float z = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camPos.m_7094_());

        // The fade runs from 1 at spawn to 0 at the end. At 10 ticks in with partialTicks 0 it is
        // 1 - 10/40 = 0.75, which puts the square 0.015 above y and makes it three-quarters
        // opaque.
        float fade = Mth.m_14036_(1.0F - (this.f_107224_ + partialTicks) / this.f_107225_, 0.0F, 1.0F);
        float yOffset = y + LAYER_RANGE * fade;

        // The light is read through the overridden method, so every vertex gets the fixed
        // full-brightness value.
        int lightColor = this.m_6355_(partialTicks);

        // Both faces share these four texture bounds, and each corner gets the same pair on both
        // faces.
        float minU = this.m_5970_();
        float maxU = this.m_5952_();
        float minV = this.m_5951_();
        float maxV = this.m_5950_();

        // Draw a horizontal quad (two sides).
        // Top face
        this.vertex(consumer, x - HALF_SIDE, yOffset, z - HALF_SIDE, minU, minV, fade, lightColor);
        this.vertex(consumer, x - HALF_SIDE, yOffset, z + HALF_SIDE, minU, maxV, fade, lightColor);
        this.vertex(consumer, x + HALF_SIDE, yOffset, z + HALF_SIDE, maxU, maxV, fade, lightColor);
        this.vertex(consumer, x + HALF_SIDE, yOffset, z - HALF_SIDE, maxU, minV, fade, lightColor);

        // Bottom face, reversed winding so it shows from below.
        this.vertex(consumer, x - HALF_SIDE, yOffset, z - HALF_SIDE, minU, minV, fade, lightColor);
        this.vertex(consumer, x + HALF_SIDE, yOffset, z - HALF_SIDE, maxU, minV, fade, lightColor);
        this.vertex(consumer, x + HALF_SIDE, yOffset, z + HALF_SIDE, maxU, maxV, fade, lightColor);
        this.vertex(consumer, x - HALF_SIDE, yOffset, z + HALF_SIDE, minU, maxV, fade, lightColor);
    }

    /**
     * Writes one corner: position, texture coordinates, the particle's colour fields with the
     * given alpha, and the light value, then ends the vertex. The render method calls it four
     * times per face.
     */
    private void vertex(VertexConsumer consumer, float x, float y, float z, float u, float v, float alpha,
            int lightColor) {
        consumer.m_5483_(x, y, z)
                .m_7421_(u, v)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha)
                .m_85969_(lightColor)
                .m_5752_();
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            // The speed arguments are dropped, and the constructor also zeroes all motion.
            return new WarplingFootprintParticle(world, this.sprites, x, y, z);
        }
    }
}
