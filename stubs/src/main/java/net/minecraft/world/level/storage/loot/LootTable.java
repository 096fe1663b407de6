// Plain stand-in for Minecraft 1.20.1 (see README): a loot table: its pools rolled in order, then (Forge) the global loot modifiers.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(null, List.of());

    @Nullable
    private final LootContextParamSet paramSet;
    private final List<LootPool> pools;
    @Nullable
    private ResourceLocation lootTableId;

    LootTable(@Nullable LootContextParamSet paramSet, List<LootPool> pools) {
        this.paramSet = paramSet;
        this.pools = pools;
    }

    public static Builder m_79147_() {
        return new Builder();
    }

    public void setLootTableId(ResourceLocation id) {
        lootTableId = id;
    }

    /** Rolls the pools only: no stack splitting and no global loot modifiers (used for nested tables). */
    public void m_79131_(LootContext context, Consumer<ItemStack> output) {
        // The table's own functions and the guard against a table nesting itself are absent,
        // unlike vanilla.
        for (LootPool pool : pools) {
            pool.m_79053_(output, context);
        }
    }

    /** Rolls the table: empty stacks are dropped, stacks above their maximum are split, then every global loot modifier is applied. */
    public ObjectArrayList<ItemStack> m_230922_(LootContext context) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        m_79131_(context, stack -> {
            while (stack.m_41613_() > stack.m_41741_()) {
                items.add(stack.m_41620_(stack.m_41741_()));
            }
            if (!stack.m_41619_()) {
                items.add(stack);
            }
        });
        context.setQueriedLootTableId(lootTableId);
        ObjectArrayList<ItemStack> loot = items;
        for (IGlobalLootModifier modifier : context.lootData().modifiers()) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params, long seed) {
        return m_230922_(new LootContext(params, seed == 0L ? params.m_287258_().m_213780_() : RandomSource.m_216335_(seed)));
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        @Nullable
        private LootContextParamSet paramSet;

        public Builder m_79165_(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.m_79082_());
            return this;
        }

        public LootTable m_79167_() {
            return new LootTable(paramSet, List.copyOf(pools));
        }
    }
}
