// Plain stand-in for Minecraft 1.20.1 (see README): chat text by translation key.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
}
