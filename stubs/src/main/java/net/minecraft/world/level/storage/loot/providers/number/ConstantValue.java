// Plain stand-in for Minecraft 1.20.1 (see README): a fixed number.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue m_165692_(float value) {
        return new ConstantValue(value);
    }

    @Override
    public float m_142688_(LootContext context) {
        return value;
    }
}
