// Plain stand-in for Minecraft 1.20.1 (see README): stands still while trading.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class TradeWithPlayerGoal extends Goal {
    private final AbstractVillager trader;

    public TradeWithPlayerGoal(AbstractVillager trader) {
        this.trader = trader;
        m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    /** Holds still while alive on the ground, out of water, with a trading player within 4 blocks. */
    @Override
    public boolean m_8036_() {
        Player player = trader.m_7962_();
        // Minecraft also refuses while the trader is marked as just hurt.
        return player != null && trader.m_6084_() && !trader.m_20069_() && trader.m_20096_() && trader.m_20280_(player) <= 16.0;
    }

    @Override
    public void m_8056_() {
        trader.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        trader.m_7189_(null);
    }
}
