// Plain stand-in for Minecraft 1.20.1 (see README): a loot table.
package net.minecraft.world.level.storage.loot;

public class LootTable {
    public static class Builder {
    }
}
