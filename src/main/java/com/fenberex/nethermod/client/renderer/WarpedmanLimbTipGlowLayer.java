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
 * Paints the emissive arm/leg "tips" onto the skin. This draws the skin geometry with a
 * glow-tips-only texture; the transparent rest of that texture contributes nothing. Full-bright
 * and no overlay keep the tips glowing in the dark.
 */
public class WarpedmanLimbTipGlowLayer<T extends LivingEntity> extends EyesLayer<T, WarpedmanModel<T>> {

    /**
     * Texture holding only the arm and leg tips. Everything else is transparent, so the rest of
     * the skin is untouched.
     */
    private static final RenderType WARPEDMAN_LIMB_TIPS = RenderType.m_110488_(
            new ResourceLocation("nether_awakened", "textures/entity/warpedman/warpedman_limbtip_glow.png")
    );

    /**
     * Packed light value used instead of the entity's light, so the tips glow regardless of
     * surroundings.
     */
    private static final int FULL_BRIGHT = 15728640;

    public WarpedmanLimbTipGlowLayer(RenderLayerParent<T, WarpedmanModel<T>> renderer) {
        super(renderer);
    }

    @Override
    public RenderType m_5708_() {
        // The EyesLayer base draws with this render type.
        return WARPEDMAN_LIMB_TIPS;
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
        // Clamping to 0..1 guards against a config value outside the colour range.
        float glow = Mth.m_14036_(baseGlow, 0f, 1f);

        // Draws the whole skin geometry. The tip texture limits the glow to the tips.
        VertexConsumer vertexConsumer = buffer.m_6299_(m_5708_());
        // Full-bright, no overlay. RGB is scaled by `glow`, so a lower setting dims the tips.
        this.m_117386_().m_7695_(poseStack, vertexConsumer, FULL_BRIGHT, OverlayTexture.f_118083_, glow, glow, glow, 1f);
    }
}
