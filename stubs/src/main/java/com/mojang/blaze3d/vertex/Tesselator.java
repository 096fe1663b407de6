// Plain stand-in for the Mojang libraries (see README): the shared buffer builder; each end() is kept as a draw.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.ShaderInstance;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    /** A finished batch with the shader, colour and blend state it was drawn with. */
    public record Draw(VertexFormat.Mode mode, VertexFormat format, List<BufferBuilder.Vertex> vertices,
                       ShaderInstance shader, float[] shaderColor, boolean blend) {
    }

    public final List<Draw> draws = new ArrayList<>();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    public void m_85914_() {
        draws.add(new Draw(builder.mode, builder.format, List.copyOf(builder.vertices),
                RenderSystem.getShader(), RenderSystem.getShaderColor(), RenderSystem.blend));
        builder.vertices.clear();
    }
}
