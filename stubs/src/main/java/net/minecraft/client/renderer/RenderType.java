// Plain stand-in for Minecraft 1.20.1 (see README): how geometry is drawn, known by name and texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * A record known only by name and texture, so equal by those two; the real class carries full draw
 * state.
 */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110463_() {
        return new RenderType("cutout", null);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }

    public static RenderType m_234338_(ResourceLocation texture) {
        return new RenderType("entity_translucent_emissive", texture);
    }

    public static RenderType m_110431_(ResourceLocation texture) {
        return new RenderType("armor_cutout_no_cull", texture);
    }
}
