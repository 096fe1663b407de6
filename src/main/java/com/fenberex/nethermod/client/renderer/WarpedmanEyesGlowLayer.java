package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.client.model.WarpedmanModel;
import com.fenberex.nethermod.config.NetherClientConfig;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Paints the full-bright eyes onto the skin. The texture is transparent except the eye pixels,
 * so drawing the skin geometry with it lights only the eyes. Full-bright and no overlay keep
 * them glowing in the dark.
 */
public class WarpedmanEyesGlowLayer<T extends LivingEntity> extends EyesLayer<T, WarpedmanModel<T>> {

    /**
     * Eye-only texture drawn over the skin geometry. Its transparent pixels leave the skin
     * untouched.
     */
    private static final RenderType WARPEDMAN_EYES = RenderType.m_110488_(
            new ResourceLocation("nether_awakened", "textures/entity/warpedman/warpedman_eyes_glow.png")
    );

    /**
     * Packed light value passed in place of the entity's light, so the eyes ignore surrounding
     * darkness.
     */
    private static final int FULL_BRIGHT = 15728640;

    public WarpedmanEyesGlowLayer(RenderLayerParent<T, WarpedmanModel<T>> renderer) {
        super(renderer);
    }

    @Override
    public RenderType m_5708_() {
        // The EyesLayer base uses this render type when drawing.
        return WARPEDMAN_EYES;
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
        // Brightness from the config slider.
        float baseGlow = NetherClientConfig.WARPEDMAN_GLOW_BRIGHTNESS.get().floatValue();
        // Clamping keeps an out-of-range config value from giving negative colour or overshooting
        // 1.
        float glow = Mth.m_14036_(baseGlow, 0f, 1f);

        // Reuses the full skin model, so the texture alone decides what glows.
        VertexConsumer vertexConsumer = buffer.m_6299_(m_5708_());
        // Full-bright, no overlay. RGB is scaled by `glow`, so a lower setting dims the eyes.
        this.m_117386_().m_7695_(poseStack, vertexConsumer, FULL_BRIGHT, OverlayTexture.f_118083_, glow, glow, glow, 1f);
    }
}
