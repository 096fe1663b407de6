// Plain stand-in for Minecraft 1.20.1 (see README): draws blocks; records each draw (no block models are loaded).
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    /** One block draw with the transform it was drawn at. */
    public record Drawn(BlockState state, Matrix4f pose, int light, int overlay) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        drawn.add(new Drawn(state, new Matrix4f(poseStack.m_85850_().m_252922_()), light, overlay));
    }
}
