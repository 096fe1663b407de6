// Plain stand-in for the Mojang libraries (see README): a stack of transforms.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public static final class Pose {
    }
}
