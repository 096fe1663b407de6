package com.fenberex.nethermod.client.model;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

public class WarplingTraderAnimations {

    /**
     * Hop lasting 0.5625 s and looping; the root is back at rest from 0.45 s, so with the 0.8 landing
     * fraction footprints fall at 0.45 s.
     */
    public static final AnimationDefinition HOP = AnimationDefinition.Builder.m_232275_(0.5625f)
            .m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.15f, KeyframeAnimations.m_253126_(0.0f, 2.1f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.2125f, KeyframeAnimations.m_253126_(0.0f, 3.45f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.275f, KeyframeAnimations.m_253126_(0.0f, 3.825f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3375f, KeyframeAnimations.m_253126_(0.0f, 3.45f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4f, KeyframeAnimations.m_253126_(0.0f, 2.25f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5625f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();
}
