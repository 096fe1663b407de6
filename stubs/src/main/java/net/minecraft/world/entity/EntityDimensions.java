// Plain stand-in for Minecraft 1.20.1 (see README): an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
    public final float f_20377_;
    public final float f_20378_;

    private EntityDimensions(float width, float height) {
        this.f_20377_ = width;
        this.f_20378_ = height;
    }

    /**
     * Unlike Minecraft, this stub keeps no fixed-size flag.
     */
    public static EntityDimensions m_20395_(float width, float height) {
        return new EntityDimensions(width, height);
    }

    /** The box of this size standing centred on the point. */
    public AABB m_20393_(double x, double y, double z) {
        double r = f_20377_ / 2.0;
        return new AABB(x - r, y, z - r, x + r, y + f_20378_, z + r);
    }
}
