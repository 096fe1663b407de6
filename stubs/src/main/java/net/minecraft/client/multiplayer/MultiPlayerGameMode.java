// Plain stand-in for Minecraft 1.20.1 (see README): the client side of the player's game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** How far the player reaches: 5 blocks in creative, 4.5 otherwise. */
    public float m_105286_() {
        return minecraft.f_91074_ != null && minecraft.f_91074_.m_7500_() ? 5.0f : 4.5f;
    }
}
