// Plain stand-in for Minecraft 1.20.1 (see README): the hurt overlay texture.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** Packed overlay coordinates (u 0, v 10): no hurt or flash tint. */
    public static final int f_118083_ = 10 << 16;
}
