// Plain stand-in for Forge 47 (see README): posted when a tooltip is built.
package net.minecraftforge.event.entity.player;

public class ItemTooltipEvent extends PlayerEvent {
}
