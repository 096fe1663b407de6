package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.client.model.WarpedmanModel;
import com.fenberex.nethermod.config.NetherClientConfig;
import com.fenberex.nethermod.entity.custom.Warpedman;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Painted full-bright, this layer lights the skin with a pulse texture (transparent everywhere
 * else): a steady glow while calm, a pulsing one while angry. Toggled off via
 * {@link NetherClientConfig#WARPEDMAN_PULSE_ENABLED}.
 */
public class WarpedmanPulseGlowLayer<T extends LivingEntity> extends RenderLayer<T, WarpedmanModel<T>> {

    /**
     * Pulse texture, transparent outside the glowing areas.
     */
    private static final RenderType PULSE_GLOW = RenderType.m_110488_(
            new ResourceLocation("nether_awakened", "textures/entity/warpedman/warpedman_pulse_glow.png")
    );

    /**
     * Packed light value replacing the entity's light for this pass.
     */
    private static final int FULL_BRIGHT = 15728640;

    public WarpedmanPulseGlowLayer(RenderLayerParent<T, WarpedmanModel<T>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            T entity,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        // When disabled, nothing at all is drawn, not even the calm glow.
        if (!NetherClientConfig.WARPEDMAN_PULSE_ENABLED.get()) {
            return;
        }

        // A fixed glow while calm...
        float brightness = 0.45f;

        // ...and a sine pulse between 0.15 and 1 when angry.
        if (entity instanceof Warpedman warpedman && warpedman.isAngry()) {
            // Maps sine from -1..1 to 0..1. Its period is 2π / 0.6 ≈ 10.5 ticks.
            float t = (Mth.m_14031_(ageInTicks * 0.6f) + 1f) * 0.5f;
            // t = 0 gives 0.15 and t = 1 gives 1.0.
            brightness = 0.15f + 0.85f * t;
        }

        // Multiply through the config slider.
        brightness = Mth.m_14036_(brightness * NetherClientConfig.WARPEDMAN_GLOW_BRIGHTNESS.get().floatValue(), 0f, 1f);

        // This class extends RenderLayer rather than EyesLayer, so it fetches its render type
        // directly.
        VertexConsumer vertexConsumer = buffer.m_6299_(PULSE_GLOW);
        // RGB is scaled by `brightness`, so a lower value dims the glow.
        this.m_117386_().m_7695_(poseStack, vertexConsumer, FULL_BRIGHT, OverlayTexture.f_118083_, brightness, brightness, brightness, 1f);
    }
}
