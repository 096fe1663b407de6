// Plain stand-in for Minecraft 1.20.1 (see README): a position or motion.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    public static Vec3 m_82512_(Vec3i v) {
        return new Vec3(v.m_123341_() + 0.5, v.m_123342_() + 0.5, v.m_123343_() + 0.5);
    }

    public static Vec3 m_82539_(Vec3i v) {
        return new Vec3(v.m_123341_() + 0.5, v.m_123342_(), v.m_123343_() + 0.5);
    }

    public static Vec3 m_82498_(float xRot, float yRot) {
        float cy = Mth.m_14089_(-yRot * 0.017453292F - (float) Math.PI), sy = Mth.m_14031_(-yRot * 0.017453292F - (float) Math.PI);
        float cx = -Mth.m_14089_(-xRot * 0.017453292F), sx = Mth.m_14031_(-xRot * 0.017453292F);
        return new Vec3(sy * cx, sx, cy * cx);
    }

    public double m_7096_() {
        return f_82479_;
    }

    public double m_7098_() {
        return f_82480_;
    }

    public double m_7094_() {
        return f_82481_;
    }

    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    public Vec3 m_82549_(Vec3 v) {
        return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public Vec3 m_82546_(Vec3 v) {
        return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_);
    }

    public Vec3 m_82542_(double x, double y, double z) {
        return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
    }

    public Vec3 m_82490_(double s) {
        return m_82542_(s, s, s);
    }

    public Vec3 m_82541_() {
        double len = m_82553_();
        return len < 1.0E-4 ? f_82478_ : m_82490_(1 / len);
    }

    public double m_82526_(Vec3 v) {
        return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_;
    }

    public double m_82556_() {
        return m_82526_(this);
    }

    public double m_82553_() {
        return Math.sqrt(m_82556_());
    }

    public double m_82531_(double x, double y, double z) {
        double dx = f_82479_ - x, dy = f_82480_ - y, dz = f_82481_ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_82557_(Vec3 v) {
        return m_82531_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public double m_82554_(Vec3 v) {
        return Math.sqrt(m_82557_(v));
    }

    public Vec3 m_165921_(Vec3 to, double t) {
        return new Vec3(Mth.m_14139_(t, f_82479_, to.f_82479_), Mth.m_14139_(t, f_82480_, to.f_82480_), Mth.m_14139_(t, f_82481_, to.f_82481_));
    }

    @Override
    public boolean equals(Object o) {
        // Coordinates are compared with ==, so 0.0 matches -0.0 and NaN matches nothing, unlike
        // Minecraft's Vec3, which compares with Double.compare.
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_);
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
