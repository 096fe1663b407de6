// Plain stand-in for Minecraft 1.20.1 (see README): one keyframe.
package net.minecraft.client.animation;

public class Keyframe {
}
