// Plain stand-in for Minecraft 1.20.1 (see README): what a loot roll knows: its parameters, random source and (Forge) the queried table.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    @Nullable
    private ResourceLocation queriedLootTableId;

    public LootContext(LootParams params, RandomSource random) {
        this.params = params;
        this.random = random;
    }

    public RandomSource m_230907_() {
        return random;
    }

    public ServerLevel m_78952_() {
        return params.m_287258_();
    }

    public LootDataManager lootData() {
        return m_78952_().m_7654_().m_278653_();
    }

    public void setQueriedLootTableId(ResourceLocation id) {
        // Overwrites on every call, even with null. Forge keeps the first non-null id and returns
        // its unknown-table id when none is set.
        queriedLootTableId = id;
    }

    @Nullable
    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }
}
