// Plain stand-in for Minecraft 1.20.1 (see README): makes an entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    public static class Context {
    }
}
