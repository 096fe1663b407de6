// Plain stand-in for Minecraft 1.20.1 (see README): a player's hunger.
package net.minecraft.world.food;

public class FoodData {
}
