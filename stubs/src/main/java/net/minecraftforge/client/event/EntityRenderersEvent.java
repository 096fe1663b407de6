// Plain stand-in for Forge 47 (see README): renderer registration events.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
    }

    public static class AddLayers extends EntityRenderersEvent {
    }
}
