/*
 * Renders the warpedman at half size with one skin texture, stacking glow layers and a
 * carried-block layer on a single model. On each frame the entity's carried block and anger are
 * copied into model flags before the standard mob render runs. That render, layers included,
 * happens inside a pose scaled by SCALE, so the layers shrink with the body.
 */
package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.client.model.WarpedmanModel;
import com.fenberex.nethermod.entity.custom.Warpedman;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class WarpedmanRenderer extends MobRenderer<Warpedman, WarpedmanModel<Warpedman>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("nether_awakened", "textures/entity/warpedman/warpedman.png");

    private static final float SCALE = 0.5f;

    public WarpedmanRenderer(EntityRendererProvider.Context context) {
        // The model is built from its baked layer, and the last argument is the shadow radius.
        super(context, new WarpedmanModel<>(context.m_174023_(WarpedmanModel.LAYER_LOCATION)), 0.25f);

        // Eyes drawn first, then limb tips above them, then the vein network tops the two.
        this.m_115326_(new WarpedmanEyesGlowLayer<>(this));
        this.m_115326_(new WarpedmanLimbTipGlowLayer<>(this));
        this.m_115326_(new WarpedmanVeinGlowLayer<>(this));
        // Light leaking from within the skin.
        this.m_115326_(new WarpedmanPulseGlowLayer<>(this));

        // The block render dispatcher from the context lets the layer draw any block state.
        this.m_115326_(new WarpedmanCarriedBlockLayer(this, context.m_234597_()));
    }

    @Override
    public ResourceLocation m_5478_(Warpedman entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(
            Warpedman entity,
            float entityYaw,
            float partialTicks,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight
    ) {
        BlockState carried = entity.getCarriedBlock();

        // One renderer and model serve every warpedman, so both flags are written on each frame;
        // otherwise one entity's pose would carry over to the next.
        this.m_7200_().carrying = carried != null;

        // Angry warpedmen use the model's creepy pose.
        this.m_7200_().creepy = entity.isAngry();

        poseStack.m_85836_();
        poseStack.m_85841_(SCALE, SCALE, SCALE);

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        poseStack.m_85849_();
    }
}
