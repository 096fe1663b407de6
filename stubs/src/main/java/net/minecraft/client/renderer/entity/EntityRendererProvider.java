// Plain stand-in for Minecraft 1.20.1 (see README): makes an entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    /**
     * Holds only the model set and block renderer; the real context also gives the item renderer,
     * font and more.
     */
    public static class Context {
        private final EntityModelSet models;
        private final BlockRenderDispatcher blockRenderer;

        public Context(EntityModelSet models, BlockRenderDispatcher blockRenderer) {
            this.models = models;
            this.blockRenderer = blockRenderer;
        }

        public ModelPart m_174023_(ModelLayerLocation location) {
            return models.m_171103_(location);
        }

        public BlockRenderDispatcher m_234597_() {
            return blockRenderer;
        }
    }
}
