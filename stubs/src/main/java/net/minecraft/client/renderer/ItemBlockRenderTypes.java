// Plain stand-in for Minecraft 1.20.1 (see README): render types of blocks.
package net.minecraft.client.renderer;

public class ItemBlockRenderTypes {
}
