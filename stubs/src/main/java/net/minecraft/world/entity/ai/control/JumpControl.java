// Plain stand-in for Minecraft 1.20.1 (see README): makes a mob jump.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24901_() {
        jump = true;
    }

    public void m_8124_() {
        mob.m_6862_(jump);
        jump = false;
    }
}
