// Plain stand-in for Minecraft 1.20.1 (see README): a client particle that moves, falls and ages.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected float bbWidth = 0.6f, bbHeight = 1.8f;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1;
    protected float f_172258_ = 0.98f;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        m_107250_(0.2f, 0.2f);
        f_107209_ = f_107212_ = x;
        f_107210_ = f_107213_ = y;
        f_107211_ = f_107214_ = z;
        f_107225_ = (int) (4 / (f_107223_.m_188501_() * 0.9f + 0.1f));
    }

    /** The given speed plus a small random push in a random direction. */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        double px = f_107223_.m_188501_() * 2 - 1, py = f_107223_.m_188501_() * 2 - 1, pz = f_107223_.m_188501_() * 2 - 1;
        double push = (f_107223_.m_188501_() + f_107223_.m_188501_() + 1) * 0.06 / Math.max(1e-4, Math.sqrt(px * px + py * py + pz * pz));
        // The given speed is kept and the push added to it; Minecraft adds a random part to the
        // given speed and rescales the sum to a random length.
        f_107215_ = xd + px * push;
        f_107216_ = yd + py * push + 0.1;
        f_107217_ = zd + pz * push;
    }

    public void m_107250_(float width, float height) {
        bbWidth = width;
        bbHeight = height;
    }

    public void m_107253_(float r, float g, float b) {
        f_107227_ = r;
        f_107228_ = g;
        f_107229_ = b;
    }

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
        if (f_107218_) {
            f_107215_ *= 0.7;
            f_107217_ *= 0.7;
        }
    }

    /** Moves by the offset; with physics, an axis stops where it would enter a non-air block. */
    public void m_6257_(double dx, double dy, double dz) {
        // Tests only the block cell at the moved point against air; Minecraft sweeps the
        // particle's box against the blocks' collision shapes.
        if (f_107219_) {
            if (blocked(f_107212_, f_107213_ + dy, f_107214_)) {
                f_107218_ = dy < 0;
                dy = f_107216_ = 0;
            } else {
                f_107218_ = false;
            }
            if (blocked(f_107212_ + dx, f_107213_ + dy, f_107214_)) dx = f_107215_ = 0;
            if (blocked(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz)) dz = f_107217_ = 0;
        }
        f_107212_ += dx;
        f_107213_ += dy;
        f_107214_ += dz;
    }

    private boolean blocked(double x, double y, double z) {
        return !f_107208_.m_8055_(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))).m_60795_();
    }

    public int m_6355_(float partialTick) {
        // Fixed full brightness; Minecraft reads the light at the particle's position.
        return 0xF000F0;
    }

    public void m_107274_() {
        f_107220_ = true;
    }

    public boolean m_107276_() {
        return !f_107220_;
    }

    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);

    public abstract ParticleRenderType m_7556_();
}
