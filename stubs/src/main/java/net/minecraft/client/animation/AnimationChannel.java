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
        public static final Interpolation f_232229_ = (dest, alpha, k, from, to, scale) ->
                k[from].f_232286_().lerp(k[to].f_232286_(), alpha, dest).mul(scale);

        /** Catmull-Rom spline through the keyframes before, at, after and beyond the pair. */
        public static final Interpolation f_232230_ = (dest, alpha, k, from, to, scale) -> {
            Vector3f p0 = k[Math.max(0, from - 1)].f_232286_(), p1 = k[from].f_232286_();
            Vector3f p2 = k[to].f_232286_(), p3 = k[Math.min(k.length - 1, to + 1)].f_232286_();
            float t = alpha, t2 = t * t, t3 = t2 * t;
            dest.set(spline(p0.x, p1.x, p2.x, p3.x, t, t2, t3), spline(p0.y, p1.y, p2.y, p3.y, t, t2, t3),
                    spline(p0.z, p1.z, p2.z, p3.z, t, t2, t3));
            return dest.mul(scale);
        };

        private static float spline(float p0, float p1, float p2, float p3, float t, float t2, float t3) {
            return 0.5f * (2 * p1 + (p2 - p0) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t2 + (3 * p1 - p0 - 3 * p2 + p3) * t3);
        }
    }
}
