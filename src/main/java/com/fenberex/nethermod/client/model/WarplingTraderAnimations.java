package com.fenberex.nethermod.client.model;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * This holds only the shared hop. The trader has no animations of its own.
 */
public class WarplingTraderAnimations {

    /**
     * The trader hops like a warpling: its model moves the same "root" part.
     */
    public static final AnimationDefinition HOP = WarplingAnimations.HOP;
}
