// Plain stand-in for the Mojang libraries (see README): the render state, kept in plain fields (no GPU).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    public static boolean blend, defaultBlend, cull = true, depthTest = true, depthMask = true;
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static Supplier<ShaderInstance> shader;

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
        defaultBlend = true;
    }

    public static void enableCull() {
        cull = true;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() {
        // Hands out a copy, so changing it leaves the colour unchanged; Minecraft's RenderSystem
        // returns its own array.
        return shaderColor.clone();
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier;
    }

    public static ShaderInstance getShader() {
        return shader == null ? null : shader.get();
    }
}
