// Plain stand-in for Forge 47 (see README): a network channel of message types.
package net.minecraftforge.network.simple;

public class SimpleChannel {
}
