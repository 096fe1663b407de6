// Plain stand-in for Minecraft 1.20.1 (see README): a kind of particle.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    protected ParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }

    public boolean m_107661_() {
        return overrideLimiter;
    }
}
