// Plain stand-in for Minecraft 1.20.1 (see README): draws entities through their renderers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    public Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public Map<String, EntityRenderer<? extends Player>> playerRenderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // An unknown skin name gives null here, so the player is skipped; the real method falls
        // back to the "default" player renderer.
        return (EntityRenderer<? super T>) (entity instanceof AbstractClientPlayer player
                ? playerRenderers.get(player.m_108564_()) : renderers.get(entity.m_6095_()));
    }

    /** Draws the entity at the given camera-relative position; an entity with no renderer is skipped. */
    public <T extends Entity> void m_114384_(T entity, double x, double y, double z, float yaw, float partialTick,
                                             PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        EntityRenderer<? super T> renderer = m_114382_(entity);
        if (renderer == null) {
            return;
        }
        // Only the renderer's own draw runs here, with no shadow, flames or hitbox as in the real
        // method.
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }
}
