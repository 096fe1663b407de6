// Plain stand-in for Forge 47 (see README): posted for ids a save holds that no longer exist.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class MissingMappingsEvent extends Event {
    public static class Mapping<T> {
    }
}
