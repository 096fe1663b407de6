// Plain stand-in for Minecraft 1.20.1 (see README): a thrown splash potion.
package net.minecraft.world.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    private ItemStack item = ItemStack.f_41583_;

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity owner) {
        this(EntityType.POTION, level);
        m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
        m_5602_(owner);
    }

    public ItemStack m_7846_() {
        return item;
    }

    public void m_37446_(ItemStack stack) {
        item = stack.m_41777_();
    }

    /** Flies with gravity and splashes on hitting a block or a living entity other than its thrower. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        move(m_20184_());
        m_20256_(m_20184_().m_82490_(0.99).m_82520_(0, -0.05, 0));
        if (m_9236_().f_46443_) {
            return;
        }
        // Hits are found here by overlapping boxes, not by tracing the motion against blocks and
        // entities as Minecraft does.
        List<LivingEntity> touched = m_9236_().m_45976_(LivingEntity.class, m_20191_()).stream()
                .filter(e -> e != m_19749_() || f_19797_ > 5).toList();
        if (!touched.isEmpty()) {
            splash(touched.get(0));
        } else if (f_19862_ || f_19863_) {
            splash(null);
        }
    }

    /** Gives the potion's effects to living entities within 4 blocks, weaker with distance, then disappears. */
    private void splash(@Nullable LivingEntity direct) {
        // Unlike Minecraft, there is no water-bottle, lingering-cloud or particle handling here,
        // and no isAffectedByPotions filter.
        List<MobEffectInstance> effects = PotionUtils.m_43547_(item);
        for (LivingEntity entity : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82377_(4.0, 2.0, 4.0))) {
            double distanceSq = m_20280_(entity);
            if (distanceSq >= 16.0) {
                continue;
            }
            double scale = entity == direct ? 1.0 : 1.0 - Math.sqrt(distanceSq) / 4.0;
            for (MobEffectInstance effect : effects) {
                if (effect.m_19544_().m_8093_()) {
                    effect.m_19544_().m_19461_(this, m_19749_(), entity, effect.m_19564_(), scale);
                } else {
                    int duration = (int) (scale * effect.m_19557_() + 0.5);
                    if (duration > 20) {
                        entity.m_147207_(new MobEffectInstance(effect.m_19544_(), duration, effect.m_19564_(), effect.m_19571_(), effect.m_19572_(), effect.m_19575_()), m_19749_());
                    }
                }
            }
        }
        m_146870_();
    }
}
