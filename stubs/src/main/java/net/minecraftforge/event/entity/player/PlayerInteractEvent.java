// Plain stand-in for Forge 47 (see README): posted when a player interacts.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent extends PlayerEvent {
    public static class RightClickBlock extends PlayerInteractEvent {
    }
}
