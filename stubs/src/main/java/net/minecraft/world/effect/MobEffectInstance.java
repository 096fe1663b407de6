// Plain stand-in for Minecraft 1.20.1 (see README): an effect with duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    public boolean m_19571_() {
        return ambient;
    }

    public boolean m_19572_() {
        return visible;
    }

    public boolean m_19575_() {
        return showIcon;
    }

    /** Takes a stronger or longer instance of the same effect; true when something changed. */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        boolean longer = duration != -1 && (other.duration == -1 || other.duration > duration);
        // No hidden effect is kept: Minecraft stores a weaker instance that outlasts the stronger
        // one and resumes it later, while here it is dropped.
        if (other.amplifier > amplifier || other.amplifier == amplifier && longer) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        }
        // Ambient is copied on any difference; Minecraft copies it only when the new instance is
        // non-ambient or the level or duration changed.
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
            ambient = other.ambient;
            visible = other.visible;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /** Applies the effect when due, counts the duration down (-1 lasts forever) and says whether time is left. */
    public boolean m_19552_(LivingEntity entity) {
        if (duration > 0 || duration == -1) {
            if (effect.m_6584_(duration == -1 ? entity.f_19797_ : duration, amplifier)) {
                effect.m_6742_(entity, amplifier);
            }
            if (duration > 0) {
                duration--;
            }
        }
        return duration > 0 || duration == -1;
    }

    public CompoundTag m_19555_(CompoundTag tag) {
        tag.m_128359_("forge:id", ForgeRegistries.MOB_EFFECTS.getKey(effect).toString());
        tag.m_128405_("Amplifier", amplifier);
        tag.m_128405_("Duration", duration);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        tag.m_128379_("ShowIcon", showIcon);
        return tag;
    }

    public static MobEffectInstance m_19560_(CompoundTag tag) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(tag.m_128461_("forge:id")));
        return new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128451_("Amplifier"),
                tag.m_128471_("Ambient"), tag.m_128471_("ShowParticles"), tag.m_128471_("ShowIcon"));
    }
}
