// Plain stand-in for Minecraft 1.20.1 (see README): draws entities.
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
}
