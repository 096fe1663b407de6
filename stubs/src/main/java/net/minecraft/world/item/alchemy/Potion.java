// Plain stand-in for Minecraft 1.20.1 (see README): a potion's effects.
package net.minecraft.world.item.alchemy;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class Potion {
    @Nullable
    private final String name;
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) {
        this(null, effects);
    }

    public Potion(@Nullable String name, MobEffectInstance... effects) {
        this.name = name;
        this.effects = List.of(effects);
    }

    /** The prefix followed by the potion's base name (its registry path unless one was given). */
    public String m_43492_(String prefix) {
        return prefix + (name != null ? name : ForgeRegistries.POTIONS.getKey(this).m_135815_());
    }

    public List<MobEffectInstance> m_43488_() {
        return effects;
    }
}
