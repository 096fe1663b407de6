// Plain stand-in for Minecraft 1.20.1 (see README): the options a particle is sent with.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
