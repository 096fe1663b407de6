// Plain stand-in for Minecraft 1.20.1 (see README): combines shapes.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp f_82695_ = (a, b) -> a || b;
    BooleanOp f_82685_ = (a, b) -> a && !b;

    boolean m_82701_(boolean a, boolean b);
}
