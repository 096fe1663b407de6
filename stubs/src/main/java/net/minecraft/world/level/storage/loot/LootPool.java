// Plain stand-in for Minecraft 1.20.1 (see README): a loot pool.
package net.minecraft.world.level.storage.loot;

public class LootPool {
    public static class Builder {
    }
}
