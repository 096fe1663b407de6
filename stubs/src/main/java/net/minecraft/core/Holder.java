// Plain stand-in for Minecraft 1.20.1 (see README): a registry entry reference.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    ResourceKey<T> key();

    default boolean m_203565_(ResourceKey<T> key) {
        return key() == key;
    }

    default boolean is(ResourceKey<T> key) {
        return m_203565_(key);
    }

    default boolean m_203656_(TagKey<T> tag) {
        return tag.containsId(key().m_135782_());
    }

    record Reference<T>(ResourceKey<T> key, T m_203334_) implements Holder<T> {
    }
}
