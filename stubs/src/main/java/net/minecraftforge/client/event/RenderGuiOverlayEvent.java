// Plain stand-in for Forge 47 (see README): posted around each GUI overlay.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    public static class Pre extends RenderGuiOverlayEvent {
    }

    public static class Post extends RenderGuiOverlayEvent {
    }
}
