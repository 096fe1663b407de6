// Plain stand-in for Minecraft 1.20.1 (see README): vanilla damage type tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268738_ = TagKey.builtin(Registries.f_268580_, "bypasses_invulnerability",
            "out_of_world", "generic_kill");
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = f_268738_;

    private DamageTypeTags() {}
}
