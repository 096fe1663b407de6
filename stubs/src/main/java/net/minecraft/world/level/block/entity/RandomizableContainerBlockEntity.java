// Plain stand-in for Minecraft 1.20.1 (see README): a container filled from a loot table.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public abstract class RandomizableContainerBlockEntity extends BlockEntity {
    @Nullable
    protected ResourceLocation f_59605_;
    protected long f_59606_;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract List<ItemStack> m_7086_();

    public void m_59626_(ResourceLocation lootTable, long seed) {
        f_59605_ = lootTable;
        f_59606_ = seed;
    }

    /** Rolls the loot table once (on the server) and puts each stack in a random empty slot. */
    public void m_59640_(@Nullable Player player) {
        if (f_59605_ == null || !(f_58857_ instanceof ServerLevel level)) {
            return;
        }
        // Minecraft also adds the player, if there is one, and the player's luck to these
        // parameters and triggers the loot advancement, while this stub never uses the player.
        LootParams params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(f_58858_))
                .m_287235_(LootContextParamSets.f_81411_);
        List<ItemStack> loot = level.m_7654_().m_278653_().m_278676_(f_59605_).m_287195_(params, f_59606_);
        f_59605_ = null;
        RandomSource random = RandomSource.m_216335_(f_59606_);
        List<ItemStack> items = m_7086_();
        // Minecraft shuffles the free slots, may split stacks across them and logs when the chest
        // overflows, while this stub puts each whole stack in one random free slot and drops any
        // stack that does not fit.
        for (ItemStack stack : loot) {
            List<Integer> free = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).m_41619_()) {
                    free.add(i);
                }
            }
            if (free.isEmpty()) {
                break;
            }
            items.set(free.get(random.m_188503_(free.size())), stack);
        }
        m_6596_();
    }

    public int m_6643_() {
        return m_7086_().size();
    }

    public ItemStack m_8020_(int slot) {
        m_59640_(null);
        return m_7086_().get(slot);
    }

    public void m_6211_() {
        m_59640_(null);
        m_7086_().replaceAll(stack -> ItemStack.f_41583_);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        m_7086_().replaceAll(stack -> ItemStack.f_41583_);
        if (tag.m_128441_("LootTable")) {
            m_59626_(new ResourceLocation(tag.m_128461_("LootTable")), tag.m_128454_("LootTableSeed"));
            return;
        }
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            int slot = entry.m_128445_("Slot") & 255;
            if (slot < m_7086_().size()) {
                m_7086_().set(slot, ItemStack.m_41712_(entry));
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (f_59605_ != null) {
            tag.m_128359_("LootTable", f_59605_.toString());
            tag.m_128356_("LootTableSeed", f_59606_);
            return;
        }
        ListTag list = new ListTag();
        for (int i = 0; i < m_7086_().size(); i++) {
            if (!m_7086_().get(i).m_41619_()) {
                CompoundTag entry = new CompoundTag();
                entry.m_128344_("Slot", (byte) i);
                list.add(m_7086_().get(i).m_41739_(entry));
            }
        }
        tag.m_128365_("Items", list);
    }
}
