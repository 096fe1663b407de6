// Plain stand-in for Minecraft 1.20.1 (see README): stands still while trading.
package net.minecraft.world.entity.ai.goal;

public class TradeWithPlayerGoal extends Goal {
}
