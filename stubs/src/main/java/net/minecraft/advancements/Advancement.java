// Plain stand-in for Minecraft 1.20.1 (see README): an advancement and its criteria.
package net.minecraft.advancements;

public class Advancement {
}
