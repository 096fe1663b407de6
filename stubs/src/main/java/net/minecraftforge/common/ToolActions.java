// Plain stand-in for Forge 47 (see README): Forge's tool actions.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction AXE_STRIP = ToolAction.get("axe_strip");
}
