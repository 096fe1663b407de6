// Plain stand-in for Minecraft 1.20.1 (see README): draws blocks.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
