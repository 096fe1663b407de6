// Plain stand-in for Minecraft 1.20.1 (see README): the client camera.
package net.minecraft.client;

public class Camera {
}
