// Plain stand-in for Minecraft 1.20.1 (see README): a player's inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = emptyList(36);
    public final List<ItemStack> f_35975_ = emptyList(4);
    public final List<ItemStack> f_35976_ = emptyList(1);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static List<ItemStack> emptyList(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return Arrays.asList(stacks);
    }

    /** Main slots 0-35, armour 36-39 (feet to head), offhand 40. */
    private List<ItemStack> listOf(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
    }

    private static int indexOf(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : 0;
    }

    public int m_6643_() {
        return 41;
    }

    public int getContainerSize() {
        return m_6643_();
    }

    public ItemStack m_8020_(int slot) {
        return listOf(slot).get(indexOf(slot));
    }

    public ItemStack getItem(int slot) {
        return m_8020_(slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        listOf(slot).set(indexOf(slot), stack);
    }

    public void setItem(int slot, ItemStack stack) {
        m_6836_(slot, stack);
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /** Merges the stack into matching stacks, then empty main slots; true when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        // Minecraft tries the selected slot and the offhand first and may fill the offhand; here
        // only main slots are used, in index order.
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack here = f_35974_.get(i);
            if (!here.m_41619_() && ItemStack.m_150942_(here, stack) && here.m_41613_() < here.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), here.m_41741_() - here.m_41613_());
                here.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        int free;
        while (!stack.m_41619_() && (free = m_36062_()) >= 0) {
            f_35974_.set(free, stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_())));
        }
        return stack.m_41619_();
    }

    public boolean add(ItemStack stack) {
        return m_36054_(stack);
    }

    /** Ticks every stack through Forge's onInventoryTick with its slot index. */
    public void tick() {
        for (int slot = 0; slot < m_6643_(); slot++) {
            ItemStack stack = m_8020_(slot);
            if (!stack.m_41619_()) {
                stack.m_41720_().onInventoryTick(stack, f_35978_.m_9236_(), f_35978_, slot, f_35977_);
            }
        }
    }

    public ListTag m_36026_(ListTag list) {
        for (int slot = 0; slot < m_6643_(); slot++) {
            if (!m_8020_(slot).m_41619_()) {
                CompoundTag tag = new CompoundTag();
                // Minecraft saves armour as Slot 100-103 and offhand as 150 in a byte; here the
                // flat 0-40 index is written as an int.
                tag.m_128405_("Slot", slot);
                list.add(m_8020_(slot).m_41739_(tag));
            }
        }
        return list;
    }

    public void m_36035_(ListTag list) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            m_6836_(tag.m_128451_("Slot"), ItemStack.m_41712_(tag));
        }
    }
}
