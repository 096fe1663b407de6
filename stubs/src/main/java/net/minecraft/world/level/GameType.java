// Plain stand-in for Minecraft 1.20.1 (see README): a player's game mode.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    /** Sets the abilities this mode gives: creative may fly, builds instantly and takes no damage. */
    public void m_46398_(Abilities abilities) {
        abilities.f_35936_ = this == CREATIVE || this == SPECTATOR;
        abilities.f_35937_ = this == CREATIVE;
        abilities.f_35934_ = this == CREATIVE || this == SPECTATOR;
        abilities.f_35935_ = this == SPECTATOR || abilities.f_35935_ && abilities.f_35936_;
        abilities.f_35938_ = this == SURVIVAL || this == CREATIVE;
    }
}
