// Plain stand-in for Minecraft 1.20.1 (see README): grows a cube on each side.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0);
    public final float growX, growY, growZ;

    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }

    public CubeDeformation(float growX, float growY, float growZ) {
        this.growX = growX;
        this.growY = growY;
        this.growZ = growZ;
    }

    public CubeDeformation m_171469_(float grow) {
        return new CubeDeformation(growX + grow, growY + grow, growZ + grow);
    }
}
