// Plain stand-in for Minecraft 1.20.1 (see README): poses models by keyframes.
package net.minecraft.client.animation;

public class KeyframeAnimations {
}
