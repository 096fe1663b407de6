// Plain stand-in for Minecraft 1.20.1 (see README): a cause of damage.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageType m_269415_() {
        return type;
    }

    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        // Only bypasses_invulnerability is answered; any other tag gives false, unlike Minecraft,
        // which checks the type's tags.
        return tag.equals(DamageTypeTags.BYPASSES_INVULNERABILITY) && type.bypassesInvulnerability();
    }

    public boolean is(TagKey<DamageType> tag) {
        return m_269533_(tag);
    }
}
