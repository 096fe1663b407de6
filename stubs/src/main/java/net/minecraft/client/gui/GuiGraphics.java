// Plain stand-in for Minecraft 1.20.1 (see README): draws the GUI.
package net.minecraft.client.gui;

public class GuiGraphics {
}
