// Plain stand-in for Minecraft 1.20.1 (see README): a part's pose.
package net.minecraft.client.model.geom;

public class PartPose {
}
