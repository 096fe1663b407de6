// Plain stand-in for Minecraft 1.20.1 (see README): a world generation feature.
package net.minecraft.world.level.levelgen.feature;

public class Feature<FC> {
}
