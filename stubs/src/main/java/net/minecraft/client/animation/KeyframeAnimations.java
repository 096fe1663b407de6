// Plain stand-in for Minecraft 1.20.1 (see README): poses models by keyframes.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HierarchicalModel;

import org.joml.Vector3f;

public class KeyframeAnimations {
    /** Adds each channel's value at the elapsed time (wrapped when looping) to the part of that name. */
    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition animation, long elapsedMs,
                                 float scale, Vector3f cache) {
        float seconds = elapsedMs / 1000f;
        if (animation.f_232256_()) {
            seconds %= animation.f_232255_();
        }
        float time = seconds;
        for (Map.Entry<String, List<AnimationChannel>> entry : animation.f_232257_().entrySet()) {
            model.m_233393_(entry.getKey()).ifPresent(part -> {
                for (AnimationChannel channel : entry.getValue()) {
                    Keyframe[] k = channel.f_232212_();
                    int from = 0;
                    while (from + 1 < k.length && k[from + 1].f_232285_() <= time) {
                        from++;
                    }
                    int to = Math.min(from + 1, k.length - 1);
                    float span = k[to].f_232285_() - k[from].f_232285_();
                    float alpha = span > 0 ? Math.min(1, Math.max(0, (time - k[from].f_232285_()) / span)) : 0;
                    k[to].f_232287_().m_232222_(cache, alpha, k, from, to, scale);
                    channel.f_232211_().m_232247_(part, cache);
                }
            });
        }
    }

    /** Position in model space, where y points down. */
    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    public static Vector3f m_253186_(float x, float y, float z) {
        return new Vector3f(x, y, z).mul((float) Math.PI / 180f);
    }

    /** Scale as an offset from 1. */
    public static Vector3f m_253004_(float x, float y, float z) {
        return new Vector3f(x - 1, y - 1, z - 1);
    }
}
