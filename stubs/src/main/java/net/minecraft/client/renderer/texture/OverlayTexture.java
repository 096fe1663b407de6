// Plain stand-in for Minecraft 1.20.1 (see README): the hurt overlay texture.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
