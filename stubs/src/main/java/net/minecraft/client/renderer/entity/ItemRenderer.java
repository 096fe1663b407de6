// Plain stand-in for Minecraft 1.20.1 (see README): draws items; records each draw (no item models are loaded).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    /** One item draw with the transform it was drawn at. */
    public record Drawn(ItemStack stack, ItemDisplayContext context, Matrix4f pose, int light, int overlay) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffers, Level level, int seed) {
        drawn.add(new Drawn(stack, context, new Matrix4f(poseStack.m_85850_().m_252922_()), light, overlay));
    }
}
