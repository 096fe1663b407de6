// Plain stand-in for Minecraft 1.20.1 (see README): a keyframed channel of one part.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;

public record AnimationChannel(Target f_232211_, Keyframe... f_232212_) {
    /** Applies a sampled value to a part. */
    public interface Target {
        void m_232247_(ModelPart part, Vector3f value);
    }

    public static class Targets {
        public static final Target f_232250_ = ModelPart::offsetPos;
        public static final Target f_232251_ = ModelPart::offsetRotation;
        public static final Target f_232252_ = ModelPart::offsetScale;
    }

    /** Writes into dest the value between keyframes[from] and keyframes[to] at alpha, times scale. */
    public interface Interpolation {
        Vector3f m_232222_(Vector3f dest, float alpha, Keyframe[] keyframes, int from, int to, float scale);
    }

    public static class Interpolations {
        /**
         * Only a straight lerp here, unlike Minecraft, which also has a Catmull-Rom spline.
         */
        public static final Interpolation f_232229_ = (dest, alpha, k, from, to, scale) ->
                k[from].f_232286_().lerp(k[to].f_232286_(), alpha, dest).mul(scale);
    }
}
