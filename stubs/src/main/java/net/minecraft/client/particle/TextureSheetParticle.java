// Plain stand-in for Minecraft 1.20.1 (see README): a particle drawn from a sprite.
package net.minecraft.client.particle;

public abstract class TextureSheetParticle extends Particle {
}
