// Plain stand-in for Minecraft 1.20.1 (see README): a sprite.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
