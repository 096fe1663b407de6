package com.fenberex.nethermod.client.model;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Warplinger animations. The sleep ones span WarplingerSleepGoal's phases: LIE_DOWN 72 ticks,
 * SLEEP 200 ticks looping, WAKE_UP 88 ticks. Their keyframes are art and are not shipped: each
 * holds only its length.
 */
public class WarplingerAnimations {

    /**
     * The warplinger hops like a warpling: its model moves the same "root" part.
     */
    public static final AnimationDefinition HOP = WarplingAnimations.HOP;

    /**
     * 3.6 s: lying down.
     */
    public static final AnimationDefinition LIE_DOWN = AnimationDefinition.Builder.m_232275_(3.6f).m_232282_();

    /**
     * 10 s looping: asleep.
     */
    public static final AnimationDefinition SLEEP = AnimationDefinition.Builder.m_232275_(10.0f).m_232274_().m_232282_();

    /**
     * 4.4 s: waking up.
     */
    public static final AnimationDefinition WAKE_UP = AnimationDefinition.Builder.m_232275_(4.4f).m_232282_();
}
