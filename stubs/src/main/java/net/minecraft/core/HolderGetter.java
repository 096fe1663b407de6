// Plain stand-in for Minecraft 1.20.1 (see README): looks up registry entries; every registry is one.
package net.minecraft.core;

public interface HolderGetter<T> {
}
