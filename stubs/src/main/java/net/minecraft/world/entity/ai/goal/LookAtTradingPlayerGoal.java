// Plain stand-in for Minecraft 1.20.1 (see README): looks at the trading player.
package net.minecraft.world.entity.ai.goal;

public class LookAtTradingPlayerGoal extends LookAtPlayerGoal {
}
