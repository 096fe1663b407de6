// Plain stand-in for Minecraft 1.20.1 (see README): a feature's configuration.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
