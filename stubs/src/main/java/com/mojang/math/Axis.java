// Plain stand-in for the Mojang libraries (see README): makes rotations about an axis.
package com.mojang.math;

public interface Axis {
}
