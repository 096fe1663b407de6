// Plain stand-in for Minecraft 1.20.1 (see README): the attribute suppliers of the entity types, the loader adds those of EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.PLAYER, LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22265_());
        put(EntityType.ENDERMAN, LivingEntity.m_21183_().m_22268_(Attributes.f_22276_, 40.0D).m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 7.0D).m_22268_(Attributes.f_22277_, 64.0D).m_22265_());
        // Follow range here takes the attribute default, 32; the game's creeper gets 16 from the
        // monster attributes.
        put(EntityType.CREEPER, LivingEntity.m_21183_().m_22268_(Attributes.f_22279_, 0.25D).m_22266_(Attributes.f_22277_).m_22266_(Attributes.f_22281_).m_22265_());
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        return supplier != null ? supplier : LivingEntity.m_21183_().m_22265_();
    }
}
