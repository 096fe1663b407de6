// Plain stand-in for Minecraft 1.20.1 (see README): a ray cast through blocks.
package net.minecraft.world.level;

public class ClipContext {
    public enum Block {
        COLLIDER, OUTLINE, VISUAL;
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY;
    }
}
