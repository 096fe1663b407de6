// Plain stand-in for Forge 47 (see README): posted when a loot table is loaded.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class LootTableLoadEvent extends Event {
}
