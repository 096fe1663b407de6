// Plain stand-in for Forge 47 (see README): posted when a creative tab's contents are built.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
}
