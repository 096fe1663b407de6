// Plain stand-in for the Mojang libraries (see README): a vertex layout.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        LINES, TRIANGLES, QUADS;
    }
}
