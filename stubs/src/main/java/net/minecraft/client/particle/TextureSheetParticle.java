// Plain stand-in for Minecraft 1.20.1 (see README): a particle drawn as one camera-facing sprite quad.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Minecraft splits this between SingleQuadParticle, which sizes and draws the quad, and this
 * class, which holds the sprite.
 */
public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite f_108321_;
    protected float f_107663_ = 0.1f * (f_107223_.m_188501_() * 0.5f + 0.5f) * 2;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    public void m_108337_(TextureAtlasSprite sprite) {
        f_108321_ = sprite;
    }

    public void m_108335_(SpriteSet sprites) {
        m_108337_(sprites.m_213979_(f_107223_));
    }

    public void m_108339_(SpriteSet sprites) {
        if (!f_107220_) {
            m_108337_(sprites.m_5819_(f_107224_, f_107225_));
        }
    }

    public float m_5902_(float partialTick) {
        return f_107663_;
    }

    protected float m_5970_() {
        return f_108321_.m_118409_();
    }

    protected float m_5952_() {
        return f_108321_.m_118410_();
    }

    protected float m_5951_() {
        return f_108321_.m_118411_();
    }

    protected float m_5950_() {
        return f_108321_.m_118412_();
    }

    /** A square of the quad size around the position, facing the camera, relative to the camera. */
    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
        Vec3 cam = camera.m_90583_();
        float x = (float) (f_107209_ + (f_107212_ - f_107209_) * partialTick - cam.f_82479_);
        float y = (float) (f_107210_ + (f_107213_ - f_107210_) * partialTick - cam.f_82480_);
        float z = (float) (f_107211_ + (f_107214_ - f_107211_) * partialTick - cam.f_82481_);
        float size = m_5902_(partialTick);
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        float[][] uvs = {{m_5952_(), m_5950_()}, {m_5952_(), m_5951_()}, {m_5970_(), m_5951_()}, {m_5970_(), m_5950_()}};
        int light = m_6355_(partialTick);
        for (int i = 0; i < 4; i++) {
            // Turned only by the camera's rotation; there is no roll here, which Minecraft adds
            // about the view axis.
            Vector3f corner = new Vector3f(corners[i][0], corners[i][1], 0).rotate(camera.m_253121_()).mul(size);
            consumer.m_5483_(x + corner.x, y + corner.y, z + corner.z).m_7421_(uvs[i][0], uvs[i][1])
                    .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }
}
