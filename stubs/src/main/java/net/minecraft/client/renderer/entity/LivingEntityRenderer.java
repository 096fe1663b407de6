// Plain stand-in for Minecraft 1.20.1 (see README): draws a living entity's model and then its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();
    /** Per entity: the tick last seen, the limb swing position and its speed. */
    private final Map<T, float[]> walks = new WeakHashMap<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        f_115290_ = model;
        f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    /** Posts RenderLivingEvent.Pre, turns and flips into model space, poses and draws the model, draws each layer, posts Post. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<T, M>(entity, partialTick, poseStack, buffers))) {
            return;
        }
        poseStack.m_85836_();
        float bodyRot = lerp(partialTick, entity.f_20884_, entity.f_20883_);
        float headRot = lerp(partialTick, entity.f_20886_, entity.m_6080_());
        // Pitch is taken as it is now rather than interpolated between ticks, unlike the real
        // renderer.
        float headPitch = entity.m_146909_();
        float ageInTicks = entity.f_19797_ + partialTick;
        // Limb swing is kept here per entity, advanced once per tick by horizontal distance times
        // 4 (at most 1) with no smoothing; the real renderer reads the entity's own walk animation
        // state.
        float[] walk = walks.computeIfAbsent(entity, e -> new float[]{e.f_19797_, 0, 0});
        if (walk[0] != entity.f_19797_) {
            walk[0] = entity.f_19797_;
            double dx = entity.m_20185_() - entity.f_19854_, dz = entity.m_20189_() - entity.f_19856_;
            walk[2] = Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4, 1);
            walk[1] += walk[2];
        }
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180 - bodyRot));
        poseStack.m_85841_(-1, -1, 1);
        poseStack.m_252880_(0, -1.501f, 0);
        f_115290_.m_6973_(entity, walk[1], walk[2], ageInTicks, headRot - bodyRot, headPitch);
        RenderType type = f_115290_.m_103119_(m_5478_(entity));
        // The overlay is always the no-hurt value, so no red hurt or death tint appears as it does
        // in the real renderer.
        f_115290_.m_7695_(poseStack, buffers.m_6299_(type), packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        if (!entity.m_5833_()) {
            for (RenderLayer<T, M> layer : f_115291_) {
                layer.m_6494_(poseStack, buffers, packedLight, entity, walk[1], walk[2], partialTick, ageInTicks,
                        headRot - bodyRot, headPitch);
            }
        }
        poseStack.m_85849_();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<T, M>(entity, partialTick, poseStack, buffers));
    }

    private static float lerp(float t, float from, float to) {
        return from + t * (to - from);
    }
}
