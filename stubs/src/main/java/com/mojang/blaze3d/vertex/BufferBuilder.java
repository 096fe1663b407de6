// Plain stand-in for the Mojang libraries (see README): builds a vertex buffer.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
}
