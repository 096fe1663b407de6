// Plain stand-in for Forge 47 (see README): listener order, highest first.
package net.minecraftforge.eventbus.api;

/**
 * Only two of Forge's five priorities are here; HIGHEST, HIGH and LOW are absent.
 */
public enum EventPriority {
    NORMAL, LOWEST
}
