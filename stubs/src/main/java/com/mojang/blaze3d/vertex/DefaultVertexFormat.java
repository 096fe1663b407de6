// Plain stand-in for the Mojang libraries (see README): vanilla vertex formats.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
}
