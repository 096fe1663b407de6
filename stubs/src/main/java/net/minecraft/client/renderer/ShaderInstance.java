// Plain stand-in for Minecraft 1.20.1 (see README): a shader program, known by name.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
