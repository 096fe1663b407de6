// Plain stand-in for Minecraft 1.20.1 (see README): chat text that can be styled.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private Style style;

    public MutableComponent(ComponentContents contents, Style style) {
        this.contents = contents;
        this.style = style;
    }

    @Override
    public ComponentContents m_214077_() {
        return contents;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        return m_130948_(change.apply(style));
    }

    @Override
    public String toString() {
        // Plain text; Minecraft's toString shows contents, style and siblings instead.
        return getString();
    }
}
