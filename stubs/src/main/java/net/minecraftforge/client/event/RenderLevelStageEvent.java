// Plain stand-in for Forge 47 (see README): posted at the stages of drawing the level.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    public static class Stage {
    }
}
