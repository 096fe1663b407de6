/*
 * Draws a streak particle stretched along the direction it was launched in and visible from both
 * sides. The constructor takes the caller's velocity as motion and stores its normalized direction
 * once. Each tick reapplies the sprite set and, in the last 15 of 50 ticks, lowers the alpha.
 * Render builds a quad from that stored direction and a width axis at right angles to it, then
 * emits it twice through emitQuad with opposite winding. The quad keeps the launch direction even
 * as the motion later changes.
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

import org.joml.Vector3f;

@SuppressWarnings("null")
public class WarplingWindParticle extends TextureSheetParticle {

    private static final int LIFETIME_TICKS = 50;
    private static final int FADE_OUT_TICKS = 15;
    private final SpriteSet sprites;
    /**
     * This is the unit direction of the launch velocity, fixed at construction; render orients the
     * quad's long side along it.
     */
    private final Vector3f flowAxis;

    protected WarplingWindParticle(ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed, SpriteSet sprites) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        // Use the caller's velocity as is, replacing the random motion set by super.
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        this.f_172258_ = 0.98F;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        this.f_107663_ *= 3.5F;
        this.f_107225_ = LIFETIME_TICKS;
        this.m_108339_(sprites);

        Vector3f axis = new Vector3f((float) xSpeed, (float) ySpeed, (float) zSpeed);
        // A near-zero velocity cannot be normalized, so the axis falls back to straight up.
        if (axis.lengthSquared() < 1.0E-8F) {
            axis.set(0.0F, 1.0F, 0.0F);
        }
        axis.normalize();
        this.flowAxis = axis;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108339_(this.sprites);

        // Fade out over the last ticks of the lifetime.
        int remaining = this.f_107225_ - this.f_107224_;
        if (remaining < FADE_OUT_TICKS) {
            this.f_107230_ = Math.max(0.0F, remaining / (float) FADE_OUT_TICKS);
        }
    }

    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTicks) {
        Vec3 camPos = camera.m_90583_();
        float px = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camPos.m_7096_());
        float py = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camPos.m_7098_());
        float pz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camPos.m_7094_());

        // Build a quad whose long axis matches travel direction, with its width taken
        // from the up axis made perpendicular to it.
        Vector3f axis = new Vector3f(this.flowAxis);
        Vector3f up = new Vector3f(0.0F, 1.0F, 0.0F);
        Vector3f billboardAxis = new Vector3f(up);
        // This removes the part of up that lies along the axis, leaving a width axis perpendicular
        // to it. For a horizontal axis (1, 0, 0) the dot product is 0 and up is kept unchanged.
        billboardAxis.sub(new Vector3f(axis).mul(up.dot(axis)));
        // When the axis is vertical, up minus its projection is zero, so the world X axis is made
        // perpendicular instead. For axis (0, 1, 0) this yields (1, 0, 0).
        if (billboardAxis.lengthSquared() < 1.0E-6F) {
            billboardAxis.set(1.0F, 0.0F, 0.0F);
            billboardAxis.sub(new Vector3f(axis).mul(billboardAxis.dot(axis)));
        }
        billboardAxis.normalize();

        // Both half-extents use the same size, so the quad spans 2 * size along the axis and 2 *
        // size across it.
        float size = this.m_5902_(partialTicks);
        Vector3f scaledAxis = new Vector3f(axis).mul(size);
        Vector3f scaledBillboard = new Vector3f(billboardAxis).mul(size);

        // The corners circle the centre: back and one side, back and the other side, front and
        // that side, front and the first side, taken along the axis and width vectors.
        Vector3f p0 = new Vector3f(px, py, pz).sub(scaledAxis).sub(scaledBillboard);
        Vector3f p1 = new Vector3f(px, py, pz).sub(scaledAxis).add(scaledBillboard);
        Vector3f p2 = new Vector3f(px, py, pz).add(scaledAxis).add(scaledBillboard);
        Vector3f p3 = new Vector3f(px, py, pz).add(scaledAxis).sub(scaledBillboard);

        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();

        int light = this.m_6355_(partialTicks);
        // The second call lists the corners backwards and swaps u0 and u1, so each corner keeps
        // the same texture coordinate and the back face is not mirrored; p3, for example, gets
        // (u0, v1) in both calls.
        emitQuad(consumer, light, p0, p1, p2, p3, u0, u1, v0, v1);

        // Reverse winding so the quad is visible from both sides.
        emitQuad(consumer, light, p3, p2, p1, p0, u1, u0, v0, v1);
    }

    /**
     * Emits four vertices in the order given, with texture coordinates (u1, v1), (u1, v0), (u0,
     * v0) and (u0, v1). Each uses the particle's colour fields with the alpha that the tick method
     * fades.
     */
    private void emitQuad(VertexConsumer consumer, int light, Vector3f p0, Vector3f p1, Vector3f p2, Vector3f p3,
            float u0, float u1, float v0, float v1) {
        consumer.m_5483_(p0.x(), p0.y(), p0.z())
                .m_7421_(u1, v1)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();

        consumer.m_5483_(p1.x(), p1.y(), p1.z())
                .m_7421_(u1, v0)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();

        consumer.m_5483_(p2.x(), p2.y(), p2.z())
                .m_7421_(u0, v0)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();

        consumer.m_5483_(p3.x(), p3.y(), p3.z())
                .m_7421_(u0, v1)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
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
            // The requested speed is passed through, so a zero speed leaves the particle still,
            // with its axis pointing up.
            return new WarplingWindParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
