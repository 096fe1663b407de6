// Plain stand-in for Forge 47 (see README): posted while the GUI is drawn.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderGuiEvent extends Event {
    public static class Post extends RenderGuiEvent {
    }
}
