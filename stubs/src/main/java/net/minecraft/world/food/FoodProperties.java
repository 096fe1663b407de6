// Plain stand-in for Minecraft 1.20.1 (see README): what eating an item gives.
package net.minecraft.world.food;

public class FoodProperties {
    public static class Builder {
    }
}
