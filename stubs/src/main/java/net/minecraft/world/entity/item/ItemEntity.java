// Plain stand-in for Minecraft 1.20.1 (see README): a dropped item.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        m_32045_(stack);
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void m_32045_(ItemStack stack) {
        item = stack;
    }

    public void m_32010_(int ticks) {
        pickupDelay = ticks;
    }

    public void m_32060_() {
        pickupDelay = 10;
    }

    /** Falls and slides; on the server it ages, despawns after 6000 ticks and is picked up by players it touches once the delay is over. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        if (m_20069_() || m_20077_()) {
            m_20256_(m_20184_().m_82542_(0.99, 1.0, 0.99).m_82520_(0, m_20184_().f_82480_ < 0.06 ? 5.0E-4 : 0, 0));
        } else {
            m_5997_(0.0, -0.04, 0.0);
        }
        move(m_20184_());
        double friction = m_20096_() ? 0.6 * 0.98 : 0.98;
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_ * friction, motion.f_82480_ * (m_20096_() ? -0.5 : 0.98), motion.f_82481_ * friction);
        if (m_9236_().f_46443_) {
            return;
        }
        if (++age >= 6000 || item.m_41619_()) {
            m_146870_();
            return;
        }
        if (pickupDelay == 0) {
            // Here the item looks for players itself each server tick; in Minecraft the player's
            // tick finds items in its box grown by 1, 0.5, 1 and calls playerTouch.
            for (Player player : m_9236_().m_45976_(Player.class, m_20191_().m_82377_(1.0, 0.5, 1.0))) {
                m_6123_(player);
            }
        }
    }

    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || pickupDelay > 0 || m_213877_()) {
            return;
        }
        // Minecraft also posts Forge's pickup event and plays the take animation; this stub only
        // moves the stack.
        player.m_150109_().m_36054_(item);
        if (item.m_41619_()) {
            m_146870_();
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        age = tag.m_128448_("Age");
        pickupDelay = tag.m_128448_("PickupDelay");
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
    }
}
