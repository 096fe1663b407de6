// Plain stand-in for Minecraft 1.20.1 (see README): vanilla block tags.
package net.minecraft.tags;

public class BlockTags {
}
