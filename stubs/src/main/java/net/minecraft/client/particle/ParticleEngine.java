// Plain stand-in for Minecraft 1.20.1 (see README): makes and ticks particles.
package net.minecraft.client.particle;

public class ParticleEngine {
}
