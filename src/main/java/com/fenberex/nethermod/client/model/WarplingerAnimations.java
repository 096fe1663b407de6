package com.fenberex.nethermod.client.model;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Warplinger animations. The sleep ones span WarplingerSleepGoal's phases: LIE_DOWN 72 ticks,
 * SLEEP 200 ticks looping, WAKE_UP 88 ticks.
 */
public class WarplingerAnimations {

    /**
     * The warplinger hops like a warpling: its model moves the same "root" part.
     */
    public static final AnimationDefinition HOP = WarplingAnimations.HOP;

    /**
     * 3.6 s: the body settles and flattens, and the hat sinks with it.
     */
    public static final AnimationDefinition LIE_DOWN = AnimationDefinition.Builder.m_232275_(3.6f)
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2f, KeyframeAnimations.m_253126_(0.0f, -1.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.6f, KeyframeAnimations.m_253126_(0.0f, -1.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("govde", new AnimationChannel(AnimationChannel.Targets.f_232252_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2f, KeyframeAnimations.m_253004_(1.1f, 0.8f, 1.1f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.6f, KeyframeAnimations.m_253004_(1.1f, 0.8f, 1.1f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("sapka", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2f, KeyframeAnimations.m_253126_(0.0f, 1.8f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.6f, KeyframeAnimations.m_253126_(0.0f, 1.8f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();

    /**
     * 10 s looping: slow breathing while three Z letters rise one after another.
     */
    public static final AnimationDefinition SLEEP = AnimationDefinition.Builder.m_232275_(10.0f)
            .m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, -1.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(10.0f, KeyframeAnimations.m_253126_(0.0f, -1.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("govde", new AnimationChannel(AnimationChannel.Targets.f_232252_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253004_(1.1f, 0.8f, 1.1f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.5f, KeyframeAnimations.m_253004_(1.14f, 0.76f, 1.14f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(5.0f, KeyframeAnimations.m_253004_(1.1f, 0.8f, 1.1f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(7.5f, KeyframeAnimations.m_253004_(1.14f, 0.76f, 1.14f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(10.0f, KeyframeAnimations.m_253004_(1.1f, 0.8f, 1.1f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("sapka", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 1.8f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.5f, KeyframeAnimations.m_253126_(0.0f, 2.16f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(5.0f, KeyframeAnimations.m_253126_(0.0f, 1.8f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(7.5f, KeyframeAnimations.m_253126_(0.0f, 2.16f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(10.0f, KeyframeAnimations.m_253126_(0.0f, 1.8f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("Uyku_Z_1", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.3f, KeyframeAnimations.m_253126_(0.0f, -6.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(10.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("Uyku_Z_1", new AnimationChannel(AnimationChannel.Targets.f_232252_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.0f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.65f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.3f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(10.0f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("Uyku_Z_2", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.3f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(6.6f, KeyframeAnimations.m_253126_(0.0f, -6.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(10.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("Uyku_Z_2", new AnimationChannel(AnimationChannel.Targets.f_232252_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.3f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(4.95f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(6.6f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(10.0f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("Uyku_Z_3", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(6.6f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(10.0f, KeyframeAnimations.m_253126_(0.0f, -6.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("Uyku_Z_3", new AnimationChannel(AnimationChannel.Targets.f_232252_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(6.6f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(8.3f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(10.0f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();

    /**
     * 4.4 s: the body rises back to its rest shape and gives one small hop.
     */
    public static final AnimationDefinition WAKE_UP = AnimationDefinition.Builder.m_232275_(4.4f)
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, -1.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.0f, KeyframeAnimations.m_253126_(0.0f, -1.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.2f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.8f, KeyframeAnimations.m_253126_(0.0f, 2.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(4.4f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("govde", new AnimationChannel(AnimationChannel.Targets.f_232252_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253004_(1.1f, 0.8f, 1.1f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.0f, KeyframeAnimations.m_253004_(1.1f, 0.8f, 1.1f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.2f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.6f, KeyframeAnimations.m_253004_(0.95f, 1.1f, 0.95f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(4.4f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("sapka", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 1.8f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.0f, KeyframeAnimations.m_253126_(0.0f, 1.8f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(3.2f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(4.4f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();
}
