// Plain stand-in for Forge 47 (see README): something a tool can do.
package net.minecraftforge.common;

public class ToolAction {
}
