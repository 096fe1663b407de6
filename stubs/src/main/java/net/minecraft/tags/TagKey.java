// Plain stand-in for Minecraft 1.20.1 (see README): a named tag of a registry.
package net.minecraft.tags;

public class TagKey<T> {
}
