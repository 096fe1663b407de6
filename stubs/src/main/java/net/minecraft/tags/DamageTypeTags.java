// Plain stand-in for Minecraft 1.20.1 (see README): vanilla damage type tags.
package net.minecraft.tags;

public class DamageTypeTags {
}
