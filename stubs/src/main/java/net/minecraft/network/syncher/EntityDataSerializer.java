// Plain stand-in for Minecraft 1.20.1 (see README): a kind of synced entity data.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    T m_7020_(T value);
}
