// Plain stand-in for Minecraft 1.20.1 (see README): the client camera (position and orientation).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private static final double THIRD_PERSON_DISTANCE = 4;
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0, 0, 1), up = new Vector3f(0, 1, 0), left = new Vector3f(1, 0, 0);
    private boolean detached;

    /** Puts the camera at the entity's eyes with its view angles; when detached, moves it back (or ahead when mirrored). */
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.detached = detached;
        float yRot = entity.m_146908_() + (mirrored ? 180 : 0), xRot = mirrored ? -entity.m_146909_() : entity.m_146909_();
        rotation.rotationYXZ((float) Math.toRadians(-yRot), (float) Math.toRadians(xRot), 0);
        rotation.transform(forwards.set(0, 0, 1));
        rotation.transform(up.set(0, 1, 0));
        rotation.transform(left.set(1, 0, 0));
        Vec3 feet = entity.m_20318_(partialTick);
        position = new Vec3(feet.f_82479_, feet.f_82480_ + entity.m_146892_().f_82480_ - entity.m_20186_(), feet.f_82481_);
        // The level is ignored, so a detached camera always sits the full four blocks back;
        // Minecraft shortens that distance when blocks are in the way.
        if (detached) {
            position = position.m_82520_(-forwards.x * THIRD_PERSON_DISTANCE, -forwards.y * THIRD_PERSON_DISTANCE,
                    -forwards.z * THIRD_PERSON_DISTANCE);
        }
    }

    public Vec3 m_90583_() {
        return position;
    }

    public boolean m_90594_() {
        return detached;
    }

    public Quaternionf m_253121_() {
        return rotation;
    }

    public Vector3f m_253058_() {
        return forwards;
    }

    public Vector3f m_253028_() {
        return up;
    }

    public Vector3f m_252775_() {
        return left;
    }
}
