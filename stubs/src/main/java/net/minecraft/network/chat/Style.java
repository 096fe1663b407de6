// Plain stand-in for Minecraft 1.20.1 (see README): the style of chat text (its colour); immutable.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

public class Style {
    public static final Style f_131099_ = new Style(null);

    @Nullable
    private final TextColor color;

    private Style(@Nullable TextColor color) {
        this.color = color;
    }

    @Nullable
    public TextColor m_131135_() {
        return color;
    }

    public Style m_131148_(@Nullable TextColor color) {
        return new Style(color);
    }
}
