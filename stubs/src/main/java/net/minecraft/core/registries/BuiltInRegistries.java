// Plain stand-in for Minecraft 1.20.1 (see README): the built-in registries.
package net.minecraft.core.registries;

public class BuiltInRegistries {
}
