/*
 * Draws a tinted, enlarged copy of the entity's model as a shield shell whenever WarpShieldState
 * reports a phase. During forming, the shell shrinks from OUTER_SCALE to REST_SCALE with a cubic
 * ease. During ending, it grows back out linearly. Opacity is the state's alpha plus a small sine
 * pulse.
 */
package com.fenberex.nethermod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * 跃迁护盾效果圈渲染层：根据 {@link WarpShieldState} 的阶段执行
 * 形成（由外向内收缩并淡出）与结束（向外扩张并淡出）动画。
 */
public class WarpShieldLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    /** 处于生效期（rest）时的护盾包络尺寸 */
    private static final float REST_SCALE = 1.06f;
    /** 形成动画起点 / 结束动画终点的外扩尺寸 */
    private static final float OUTER_SCALE = 1.55f;
    /** 缩放中心的高度 */
    private static final float CENTER_Y = 0.5f;

    public WarpShieldLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int packedLight,
                         T entity, float limbSwing, float limbSwingAmount, float partialTick,
                         float ageInTicks, float netHeadYaw, float headPitch) {
        // A null state means no effect or the steady middle of the effect, and nothing is drawn.
        WarpShieldState state = WarpShieldState.get(entity, partialTick);
        if (state == null) return;

        float scale;
        if (state.phase == WarpShieldState.Phase.FORM) {
            float eased = WarpShieldState.easeOutCubic(state.progress);
            // At progress 0.5 the eased value is 0.875, so the scale is 1.55 + 0.875 × (1.06 -
            // 1.55) ≈ 1.121.
            scale = Mth.m_14179_(eased, OUTER_SCALE, REST_SCALE);
        } else {
            scale = Mth.m_14179_(state.progress, REST_SCALE, OUTER_SCALE);
        }

        // The pulse of ±0.05 can lift alpha above PEAK_ALPHA or drop it low enough to skip the
        // draw below.
        float pulse = 0.05f * Mth.m_14031_(ageInTicks * 0.3f);
        float alpha = state.alpha + pulse;
        if (alpha <= 0.01f) return;

        VertexConsumer vc = buffer.m_6299_(RenderType.m_234338_(WarpShieldState.TEXTURE));
        pose.m_85836_();
        // Moving to CENTER_Y, scaling, then moving back makes the scale grow about that height
        // instead of the entity's origin.
        pose.m_252880_(0f, CENTER_Y, 0f);
        pose.m_85841_(scale, scale, scale);
        pose.m_252880_(0f, -CENTER_Y, 0f);
        // The model is drawn at full brightness, tinted by the fixed R, G and B values.
        this.m_117386_().m_7695_(pose, vc, 15728880, OverlayTexture.f_118083_,
                WarpShieldState.R, WarpShieldState.G, WarpShieldState.B, alpha);
        pose.m_85849_();
    }
}
