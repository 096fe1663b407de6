// Plain stand-in for Minecraft 1.20.1 (see README): a registry entry reference.
package net.minecraft.core;

public interface Holder<T> {
}
