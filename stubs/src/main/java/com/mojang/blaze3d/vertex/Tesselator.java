// Plain stand-in for the Mojang libraries (see README): the shared buffer builder.
package com.mojang.blaze3d.vertex;

public class Tesselator {
}
