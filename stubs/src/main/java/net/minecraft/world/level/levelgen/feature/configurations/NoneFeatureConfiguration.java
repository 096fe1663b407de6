// Plain stand-in for Minecraft 1.20.1 (see README): no configuration.
package net.minecraft.world.level.levelgen.feature.configurations;

public class NoneFeatureConfiguration implements FeatureConfiguration {
}
