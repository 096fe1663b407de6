// Plain stand-in for Minecraft 1.20.1 (see README): how particles are drawn.
package net.minecraft.client.particle;

public interface ParticleRenderType {
}
