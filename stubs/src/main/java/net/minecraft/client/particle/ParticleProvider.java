// Plain stand-in for Minecraft 1.20.1 (see README): makes particles of a type.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
}
