// Plain stand-in for Minecraft 1.20.1 (see README): how particles are drawn, known by name.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107430_ = () -> "PARTICLE_SHEET_OPAQUE";
    ParticleRenderType f_107431_ = () -> "PARTICLE_SHEET_TRANSLUCENT";

    /**
     * Minecraft's type instead has methods that begin and end drawing.
     */
    String name();
}
