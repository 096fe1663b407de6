// Plain stand-in for Minecraft 1.20.1 (see README): a keyframed animation.
package net.minecraft.client.animation;

public class AnimationDefinition {
    public static class Builder {
    }
}
