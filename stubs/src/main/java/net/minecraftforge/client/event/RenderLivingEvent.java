// Plain stand-in for Forge 47 (see README): posted around drawing a living entity.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends Event {
    private final LivingEntity entity;
    private final float partialTick;
    private final PoseStack poseStack;
    private final MultiBufferSource buffers;

    /**
     * Forge's event also carries the entity's renderer and packed light, which this stub leaves
     * out.
     */
    public RenderLivingEvent(LivingEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
        this.entity = entity;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
        this.buffers = buffers;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getMultiBufferSource() {
        return buffers;
    }

    @Cancelable
    public static class Pre<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Pre(LivingEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
            super(entity, partialTick, poseStack, buffers);
        }
    }

    public static class Post<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Post(LivingEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
            super(entity, partialTick, poseStack, buffers);
        }
    }
}
