// Plain stand-in for Minecraft 1.20.1 (see README): draws block entities through their renderers.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    public Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    /** Draws the block entity in the pose given (already moved to its block); one with no renderer is skipped. */
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> void m_112267_(E blockEntity, float partialTick, PoseStack poseStack,
                                                 MultiBufferSource buffers, int packedLight) {
        BlockEntityRenderer<E> renderer = (BlockEntityRenderer<E>) renderers.get(blockEntity.m_58903_());
        // Minecraft checks the renderer's view distance here; LevelRenderer does it.
        if (renderer != null) {
            renderer.m_6922_(blockEntity, partialTick, poseStack, buffers, packedLight, OverlayTexture.f_118083_);
        }
    }
}
