// Plain stand-in for the Mojang libraries (see README): builds a vertex buffer; here it keeps the vertices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    /** One finished vertex; color is packed ARGB. */
    public record Vertex(float x, float y, float z, int color, float u, float v, int overlay, int light,
                         float nx, float ny, float nz) {
    }

    public final List<Vertex> vertices = new ArrayList<>();
    public VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    public VertexFormat format;
    private float x, y, z, u, v, nx, ny, nz;
    private int color, overlay, light;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = (float) x;
        this.y = (float) y;
        this.z = (float) z;
        // Each vertex starts from defaults (white, zero UV, normal, overlay and light) whatever
        // the format; Minecraft's BufferBuilder instead throws at endVertex unless every format
        // element was set.
        color = -1;
        u = v = nx = ny = nz = 0;
        overlay = light = 0;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        color = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_86008_(int packedOverlay) {
        overlay = packedOverlay;
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int packedLight) {
        light = packedLight;
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        nx = x;
        ny = y;
        nz = z;
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(new Vertex(x, y, z, color, u, v, overlay, light, nx, ny, nz));
    }
}
