// Plain stand-in for Minecraft 1.20.1 (see README): a keyframed channel of one part.
package net.minecraft.client.animation;

public class AnimationChannel {
    public interface Target {
    }

    public static class Targets {
    }

    public interface Interpolation {
    }

    public static class Interpolations {
    }
}
