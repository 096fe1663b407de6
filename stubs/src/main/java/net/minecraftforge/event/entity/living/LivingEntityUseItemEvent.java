// Plain stand-in for Forge 47 (see README): posted while an item is used.
package net.minecraftforge.event.entity.living;

public class LivingEntityUseItemEvent extends LivingEvent {
    public static class Start extends LivingEntityUseItemEvent {
    }

    public static class Stop extends LivingEntityUseItemEvent {
    }

    public static class Finish extends LivingEntityUseItemEvent {
    }
}
