/*
 * Draws the block a warpedman carries, placed at its hands, as one layer of the entity's render.
 * The block state is read from the entity on every frame and nothing is drawn while it is null.
 * The block dispatcher is handed in by the renderer that adds this layer.
 */
package com.fenberex.nethermod.client.renderer;

import com.fenberex.nethermod.client.model.WarpedmanModel;
import com.fenberex.nethermod.entity.custom.Warpedman;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.state.BlockState;

public class WarpedmanCarriedBlockLayer extends RenderLayer<Warpedman, WarpedmanModel<Warpedman>> {

    private final BlockRenderDispatcher blockRenderer;

    public WarpedmanCarriedBlockLayer(
            RenderLayerParent<Warpedman, WarpedmanModel<Warpedman>> renderer,
            BlockRenderDispatcher blockRenderer
    ) {
        super(renderer);
        this.blockRenderer = blockRenderer;
    }

    @Override
    public void m_6494_(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            Warpedman warpedman,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        BlockState carried = warpedman.getCarriedBlock();
        // A null state means empty hands, so the layer adds nothing and leaves the pose stack
        // untouched.
        if (carried == null) return;

        // The transforms below stay inside this pushed pose, which is popped after drawing so
        // later layers start from the entity's own pose.
        poseStack.m_85836_();

        // Move up and forward to the hands, tilt about X, then turn about Y.
        poseStack.m_252880_(0F, 11F / 16F, -3f / 4f);
        // Each transform applies in the frame left by the ones before it, so the hand offset below
        // moves along the tilted and turned axes.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(20F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(45F));

        // Offset onto the hands.
        poseStack.m_252880_(4f / 16f, 3f / 16f, 4f / 16f);

        // Half size, flipped on x and y.
        poseStack.m_85841_(-1f / 2f, -1f / 2f, 1f / 2f);

        // Negating x and y together equals a half turn about z, and this quarter turn about y then
        // sets which side of the block faces forward.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90f));

        // The block uses the entity's packed light so it is shaded like its holder, and no overlay
        // so it keeps its own colours.
        blockRenderer.m_110912_(carried, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
    }
}
