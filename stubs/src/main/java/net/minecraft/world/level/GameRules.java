// Plain stand-in for Minecraft 1.20.1 (see README): the game rules.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
    public static final Key<BooleanValue> f_46139_ = new Key<>("naturalRegeneration", true);
    private final Map<Key<BooleanValue>, BooleanValue> rules = new HashMap<>();

    public BooleanValue m_46170_(Key<BooleanValue> key) {
        return rules.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue));
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    public record Key<T>(String m_46328_, boolean defaultValue) {
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean m_46223_() {
            return value;
        }

        /**
         * Ignores the server and runs no change callback, which Minecraft runs after setting the
         * value.
         */
        public void m_46246_(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
