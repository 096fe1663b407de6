// Plain stand-in for the Mojang libraries (see README): the render state.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
