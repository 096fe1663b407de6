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
 * Paints the emissive vein network onto the skin using the same trick as the eye-glow layer: the
 * texture is a transparent canvas except the glowing veins, so drawing the skin geometry with
 * vein-only UVs gives the look with no exclusion logic. Brightness follows the entity's vein glow
 * strength. Full-bright + no overlay keep the veins glowing in the dark.
 */
public class WarpedmanVeinGlowLayer<T extends LivingEntity> extends RenderLayer<T, WarpedmanModel<T>> {

    /**
     * Vein-only texture drawn over the skin geometry.
     */
    private static final RenderType WARPEDMAN_VEINS = RenderType.m_110488_(
            new ResourceLocation("nether_awakened", "textures/entity/warpedman/warpedman_veins_glow.png")
    );

    /**
     * Packed light value used instead of the entity's light.
     */
    private static final int FULL_BRIGHT = 15728640;

    public WarpedmanVeinGlowLayer(RenderLayerParent<T, WarpedmanModel<T>> renderer) {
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
        // The vein glow strength; non-Warpedman entities glow not at all.
        float strength = 0f;
        // Only a Warpedman provides a vein strength, interpolated with partialTick.
        if (entity instanceof Warpedman warpedman) {
            strength = warpedman.getVeinGlow(partialTick);
        }

        // Multiply through the config slider.
        float glow = Mth.m_14036_(strength * NetherClientConfig.WARPEDMAN_GLOW_BRIGHTNESS.get().floatValue(), 0f, 1f);
        // Skips the draw entirely when nothing would show, including when the config slider is 0.
        if (glow <= 0f) {
            return;
        }

        VertexConsumer vertexConsumer = buffer.m_6299_(WARPEDMAN_VEINS);
        WarpedmanModel<T> model = this.m_117386_();

        // Hide the head and hat for this pass so no veins are drawn on them.
        // Restored afterward so the head/hat still render normally elsewhere.
        boolean headWasVisible = model.f_102808_.f_104207_;
        boolean hatWasVisible = model.f_102809_.f_104207_;
        model.f_102808_.f_104207_ = false;
        model.f_102809_.f_104207_ = false;

        // Full-bright, no overlay. RGB is scaled by `glow`, so a lower value dims the network.
        model.m_7695_(poseStack, vertexConsumer, FULL_BRIGHT, OverlayTexture.f_118083_, glow, glow, glow, 1f);

        // Restore must follow the draw; skipping it would leave the head hidden in later passes.
        model.f_102808_.f_104207_ = headWasVisible;
        model.f_102809_.f_104207_ = hatWasVisible;
    }
}
