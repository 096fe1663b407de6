// Plain stand-in for Minecraft 1.20.1 (see README): the entity renderer providers.
package net.minecraft.client.renderer.entity;

public class EntityRenderers {
}
