// Plain stand-in for Minecraft 1.20.1 (see README): one keyframe (time in seconds, value, interpolation).
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float f_232285_, Vector3f f_232286_, AnimationChannel.Interpolation f_232287_) {
}
