// Plain stand-in for Minecraft 1.20.1 (see README): how geometry is drawn.
package net.minecraft.client.renderer;

public class RenderType {
}
