// Plain stand-in for Minecraft 1.20.1 (see README): chat text (contents and style).
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(new LiteralContents(text), Style.f_131099_);
    }

    static MutableComponent m_237115_(String key) {
        return m_237110_(key);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args), Style.f_131099_);
    }

    ComponentContents m_214077_();

    Style m_7383_();

    default MutableComponent m_6881_() {
        return new MutableComponent(m_214077_(), m_7383_());
    }

    /** The plain text: a literal's text; with no language files a translation shows its key, then its args in brackets. */
    default String getString() {
        return m_214077_().text();
    }
}
