// Plain stand-in for Minecraft 1.20.1 (see README): chat text that can be styled.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
}
