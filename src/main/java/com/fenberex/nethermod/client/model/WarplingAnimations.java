/*
 * Holds three keyframe clips for the warpling model as static constants built once at class load:
 * a hop, a half-size hatless hop, and a hat-drop sequence. Times are in seconds, and each keyframe
 * gives three components for a named part. Every keyframe uses the same interpolation constant,
 * f_232229_. WarplingModel plays the two hops from a running hop clock and the hat drop from the
 * time since it began. It also passes the hop clips to HopFootprints, whose 0.8 landing fraction
 * falls exactly on the frame where each hop's root height returns to zero.
 */
package com.fenberex.nethermod.client.model;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Has only public static final fields and no instance state, so every model and entity shares the
 * same clip objects. The part names used in the channels, "root", "govde" and "sapka", are the
 * same names createBodyLayer in WarplingModel gives its parts, so a rename in one place has to be
 * made in the other.
 */
public class WarplingAnimations {

    /**
     * A 0.5625 s hop with a single root channel whose first and third components stay zero. Zero
     * keyframes at 0, 0.0625 and 0.1 s keep it flat. The second component then rises through 2.1
     * and 3.45 to a 3.825 peak at 0.275 s, falls back through 3.45 and 2.25 to 0 at 0.45 s, and
     * rests until the end. 0.45 is 0.8 × 0.5625, the landing fraction HopFootprints uses. For a
     * 562.5 ms cycle, its count therefore crosses 0 at 450 ms and 1 at 1012.5 ms, each time on
     * this touchdown frame.
     */
    public static final AnimationDefinition HOP = AnimationDefinition.Builder.m_232275_(0.5625f)
            .m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.0625f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.15f, KeyframeAnimations.m_253126_(0.0f, 2.1f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.2125f, KeyframeAnimations.m_253126_(0.0f, 3.45f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.275f, KeyframeAnimations.m_253126_(0.0f, 3.825f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3375f, KeyframeAnimations.m_253126_(0.0f, 3.45f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4f, KeyframeAnimations.m_253126_(0.0f, 2.25f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5625f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();

    /**
     * A 0.5 s clip that, unlike the two hops, has no m_232274_ step. The root channel holds its
     * second component at 2.2 from 0.16 to 0.26 s and brings it back to 0 by 0.44 s, while the
     * third climbs to 1.55 and holds. On govde the first and third components always match, and
     * whenever they are above 1 the second is below, e.g. 1.08 against 0.86 at 0.03 s. Three sapka
     * channels share one name: one drifts its third component to 6.5 as its second ends at -8.85,
     * one swings its first component to -34 at 0.3 s and settles at -12, and one keeps all three
     * equal, falling from 1 to 0 by 0.48 s.
     */
    public static final AnimationDefinition SCARED_HAT_DROP = AnimationDefinition.Builder.m_232275_(0.5f)
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.03f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.06f, KeyframeAnimations.m_253126_(0.0f, 0.6f, 0.1f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1f, KeyframeAnimations.m_253126_(0.0f, 1.8f, 0.35f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.16f, KeyframeAnimations.m_253126_(0.0f, 2.2f, 0.7f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.26f, KeyframeAnimations.m_253126_(0.0f, 2.2f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.34f, KeyframeAnimations.m_253126_(0.0f, 1.8f, 1.25f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4f, KeyframeAnimations.m_253126_(0.0f, 0.7f, 1.45f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.44f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 1.55f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 1.55f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("govde", new AnimationChannel(AnimationChannel.Targets.f_232252_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.03f, KeyframeAnimations.m_253004_(1.08f, 0.86f, 1.08f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.06f, KeyframeAnimations.m_253004_(0.96f, 1.08f, 0.96f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1f, KeyframeAnimations.m_253004_(0.97f, 1.06f, 0.97f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.16f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.26f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.34f, KeyframeAnimations.m_253004_(0.98f, 1.04f, 0.98f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4f, KeyframeAnimations.m_253004_(1.04f, 0.94f, 1.04f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.44f, KeyframeAnimations.m_253004_(1.1f, 0.84f, 1.1f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253004_(1.05f, 0.92f, 1.05f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("sapka", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.04f, KeyframeAnimations.m_253126_(0.0f, -1.25f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.07f, KeyframeAnimations.m_253126_(0.0f, 0.65f, 0.35f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.11f, KeyframeAnimations.m_253126_(0.0f, 1.25f, 1.2f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.15f, KeyframeAnimations.m_253126_(0.0f, 1.45f, 2.35f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.19f, KeyframeAnimations.m_253126_(0.0f, 1.15f, 3.45f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.24f, KeyframeAnimations.m_253126_(0.0f, 0.2f, 4.35f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3f, KeyframeAnimations.m_253126_(0.0f, -2.2f, 5.2f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.36f, KeyframeAnimations.m_253126_(0.0f, -5.4f, 5.85f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.42f, KeyframeAnimations.m_253126_(0.0f, -8.7f, 6.35f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45f, KeyframeAnimations.m_253126_(0.0f, -8.2f, 6.45f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.48f, KeyframeAnimations.m_253126_(0.0f, -8.85f, 6.5f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253126_(0.0f, -8.85f, 6.5f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("sapka", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.07f, KeyframeAnimations.m_253186_(-3.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.11f, KeyframeAnimations.m_253186_(-7.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.15f, KeyframeAnimations.m_253186_(-13.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.19f, KeyframeAnimations.m_253186_(-20.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.24f, KeyframeAnimations.m_253186_(-27.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3f, KeyframeAnimations.m_253186_(-34.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.36f, KeyframeAnimations.m_253186_(-25.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.42f, KeyframeAnimations.m_253186_(-15.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45f, KeyframeAnimations.m_253186_(-9.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.48f, KeyframeAnimations.m_253186_(-12.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(-12.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("sapka", new AnimationChannel(AnimationChannel.Targets.f_232252_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.07f, KeyframeAnimations.m_253004_(1.0f, 1.0f, 1.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.11f, KeyframeAnimations.m_253004_(0.92f, 0.92f, 0.92f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.15f, KeyframeAnimations.m_253004_(0.82f, 0.82f, 0.82f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.19f, KeyframeAnimations.m_253004_(0.7f, 0.7f, 0.7f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.24f, KeyframeAnimations.m_253004_(0.58f, 0.58f, 0.58f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3f, KeyframeAnimations.m_253004_(0.44f, 0.44f, 0.44f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.36f, KeyframeAnimations.m_253004_(0.32f, 0.32f, 0.32f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.42f, KeyframeAnimations.m_253004_(0.22f, 0.22f, 0.22f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45f, KeyframeAnimations.m_253004_(0.17f, 0.17f, 0.17f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.48f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253004_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();

    /**
     * HOP at exactly half scale: every keyframe time and every height is halved. For example, the
     * length goes from 0.5625 to 0.28125 s, and the peak from 3.825 at 0.275 s to 1.9125 at 0.1375
     * s, with the same flat start and rest. Touchdown falls at 0.225 s, again 0.8 of the length,
     * so HopFootprints still fires on landing. WarplingModel feeds both clips the same hop clock,
     * so at a given clock rate this clip completes two hops in the time HOP completes one. It can
     * therefore emit up to twice as many footprints.
     */
    public static final AnimationDefinition HOP_HATLESS = AnimationDefinition.Builder.m_232275_(0.28125f)
            .m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.03125f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.05f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.075f, KeyframeAnimations.m_253126_(0.0f, 1.05f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.10625f, KeyframeAnimations.m_253126_(0.0f, 1.725f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.1375f, KeyframeAnimations.m_253126_(0.0f, 1.9125f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.16875f, KeyframeAnimations.m_253126_(0.0f, 1.725f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.2f, KeyframeAnimations.m_253126_(0.0f, 1.125f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.225f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.28125f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();
}
