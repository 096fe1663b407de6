// Plain stand-in for Minecraft 1.20.1 (see README): a player's progress in one advancement.
package net.minecraft.advancements;

public class AdvancementProgress {
}
