// Plain stand-in for the Mojang libraries (see README): takes vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
