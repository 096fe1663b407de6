// Plain stand-in for Minecraft 1.20.1 (see README): chat text by translation key and arguments.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String m_237508_() {
        return key;
    }

    @Override
    public String text() {
        // Args go in brackets; Minecraft fills them into the translation's %s slots.
        return args.length == 0 ? key : key + Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).collect(Collectors.joining(", ", "[", "]"));
    }
}
