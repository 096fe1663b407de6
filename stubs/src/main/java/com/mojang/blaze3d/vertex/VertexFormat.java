// Plain stand-in for the Mojang libraries (see README): a vertex layout, known by name.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    public enum Mode {
        /**
         * Only QUADS here, unlike Minecraft's Mode, which has more drawing modes.
         */
        QUADS;
    }
}
