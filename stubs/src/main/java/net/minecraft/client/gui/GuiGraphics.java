// Plain stand-in for Minecraft 1.20.1 (see README): draws the GUI; records each blit and fill.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** A textured rectangle with the shader colour it was drawn in. */
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                       int texWidth, int texHeight, float[] color) {
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public final List<Blit> blits = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    private final int width, height;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_280182_() {
        return width;
    }

    public int m_280206_() {
        return height;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Corners are kept as given; Minecraft swaps reversed corners before drawing, so a fill with
     * x1 greater than x2 stays reversed in fills.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int texWidth, int texHeight) {
        blits.add(new Blit(texture, x, y, u, v, width, height, texWidth, texHeight, RenderSystem.getShaderColor()));
    }
}
