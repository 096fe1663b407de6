// Plain stand-in for Minecraft 1.20.1 (see README): vertex buffers by render type.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
