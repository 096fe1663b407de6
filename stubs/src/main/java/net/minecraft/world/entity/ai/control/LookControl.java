// Plain stand-in for Minecraft 1.20.1 (see README): turns a mob's head.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_148051_(Entity entity) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), 10.0F, 40.0F);
    }

    public void m_24960_(Entity entity, float yMax, float xMax) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMax, xMax);
    }

    public void m_24946_(double x, double y, double z) {
        // Fixed 10 and 40, where the game uses the mob's own head turn speed and pitch limit.
        m_24950_(x, y, z, 10.0F, 40.0F);
    }

    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        yMaxRotSpeed = yMax;
        xMaxRotAngle = xMax;
        lookAtCooldown = 2;
    }

    /** Turns the head toward the wanted point while a look is fresh, else back toward the body; head stays within 75 degrees of the body. */
    public void m_8128_() {
        float body = mob.m_146908_();
        float head = mob.m_6080_();
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wantedX - mob.m_20185_();
            double dy = wantedY - mob.m_20188_();
            double dz = wantedZ - mob.m_20189_();
            float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
            float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
            head = MoveControl.turn(head, yaw, yMaxRotSpeed);
            mob.m_146926_(MoveControl.turn(mob.m_146909_(), pitch, xMaxRotAngle));
        } else {
            head = MoveControl.turn(head, body, 10.0F);
        }
        // Clamped on every tick here; the game clamps only while navigating, by the mob's own
        // limit.
        float off = MoveControl.turn(body, head, 75.0F);
        mob.m_5616_(off);
    }
}
