// Plain stand-in for Minecraft 1.20.1 (see README): the parameters of a loot roll: the level and named values.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public ServerLevel m_287258_() {
        return level;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /**
         * The param set is ignored, so missing required or disallowed parameters pass. The real
         * builder checks them against the set and throws IllegalArgumentException.
         */
        public LootParams m_287235_(LootContextParamSet paramSet) {
            return new LootParams(level, Map.copyOf(params));
        }
    }
}
