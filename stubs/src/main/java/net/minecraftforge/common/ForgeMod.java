// Plain stand-in for Forge 47 (see README): Forge's own registrations.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    /** Downward acceleration per tick of a living entity (vanilla 0.08). */
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = RegistryObject.create(new ResourceLocation("forge", "entity_gravity"), ForgeRegistries.ATTRIBUTES);

    static {
        // A plain attribute here, unlike Forge's ranged one clamped to -8 to 8.
        ForgeRegistries.ATTRIBUTES.register(ENTITY_GRAVITY.getId(), new Attribute("forge.entity_gravity", 0.08));
    }

    private ForgeMod() {}
}
