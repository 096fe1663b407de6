// Plain stand-in for Minecraft 1.20.1 (see README): steers a mob toward a wanted position.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double f_24975_;
    protected double wantedY;
    protected double f_24977_;
    protected double speedModifier;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        wantedY = y;
        f_24977_ = z;
        speedModifier = speed;
        f_24981_ = Operation.MOVE_TO;
    }

    /** MOVE_TO turns the mob to the wanted point and sets its forward speed; a higher point is jumped to. */
    public void m_8126_() {
        float speed = (float) (speedModifier * mob.m_21133_(Attributes.f_22279_));
        if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            double dx = f_24975_ - mob.m_20185_();
            double dy = wantedY - mob.m_20186_();
            double dz = f_24977_ - mob.m_20189_();
            double flat = dx * dx + dz * dz;
            if (flat + dy * dy < 1.0E-6) {
                mob.f_20902_ = 0.0F;
                return;
            }
            float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
            mob.m_146922_(turn(mob.m_146908_(), yaw, 90.0F));
            mob.m_5618_(mob.m_146908_());
            mob.m_7910_(speed);
            // Minecraft compares dy with the mob's step height, not a fixed 0.6, and the flat
            // distance with max(1, width), not the width squared.
            if (dy > 0.6 && flat < Math.max(1.0, mob.m_20205_() * mob.m_20205_())) {
                mob.m_21569_().m_24901_();
                f_24981_ = Operation.JUMPING;
            }
        } else if (f_24981_ == Operation.JUMPING) {
            mob.m_7910_(speed);
            if (mob.m_20096_()) f_24981_ = Operation.WAIT;
        } else {
            mob.f_20902_ = 0.0F;
        }
    }

    /** Turns from one angle toward another by at most max degrees. */
    protected static float turn(float from, float to, float max) {
        float diff = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-max, Math.min(max, diff));
    }

    public enum Operation {
        WAIT, MOVE_TO, JUMPING;
    }
}
