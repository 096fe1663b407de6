// Plain stand-in for Minecraft 1.20.1 (see README): draws text; every glyph is 6 pixels wide, draws are recorded.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class Font {
    private static final int GLYPH_WIDTH = 6;

    /** One text draw with the transform it was drawn at. */
    public record Drawn(String text, float x, float y, int color, boolean shadow, Matrix4f pose, int light) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public int m_92852_(Component text) {
        // Every glyph counts 6 wide, unlike Minecraft, which adds up each glyph's own advance.
        return text.getString().length() * GLYPH_WIDTH;
    }

    /** Returns the x after the text. */
    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f pose,
                         MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int light) {
        drawn.add(new Drawn(text.getString(), x, y, color, shadow, new Matrix4f(pose), light));
        return (int) x + m_92852_(text) + (shadow ? 1 : 0);
    }

    public enum DisplayMode {
        NORMAL;
    }
}
