// Plain stand-in for Forge 47 (see README): the vanilla GUI overlays.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    /**
     * Only one of Forge's many vanilla overlays is defined in this stub.
     */
    PLAYER_HEALTH("player_health");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        type = new NamedGuiOverlay(new ResourceLocation("minecraft", id));
    }

    public NamedGuiOverlay type() {
        return type;
    }
}
