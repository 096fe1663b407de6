// Plain stand-in for Forge 47 (see README): the vanilla GUI overlays.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    PLAYER_HEALTH;
}
