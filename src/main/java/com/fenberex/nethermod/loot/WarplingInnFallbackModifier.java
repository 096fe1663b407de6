/*
 * A loot modifier that adds one fallback item when a loot roll produced nothing. It acts only when
 * that is enabled in config, and it uses WarplingInnLoot to choose the item, driven by the loot
 * context.
 */
package com.fenberex.nethermod.loot;

import com.google.common.base.Suppliers;
import com.fenberex.nethermod.config.NetherConfig;
import com.fenberex.nethermod.config.WarplingInnLoot;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

/**
 * 扭曲鹦鹉旅店 - 兜底战利品补丁
 *
 * <p>生成的战利品为空且 {@link NetherConfig#INN_ENABLE_CUSTOM_LOOT} 启用时,
 * 从 {@link WarplingInnLoot} 挑选一件兜底物品加入。
 */
public class WarplingInnFallbackModifier extends LootModifier {

    /**
     * Memoized so the codec is built once, on first use, and then shared by every codec() call.
     * codecStart adds only the conditions field, so the serialized form holds nothing else.
     */
    public static final Supplier<Codec<WarplingInnFallbackModifier>> CODEC = Suppliers.memoize(() ->
            RecordCodecBuilder.create(instance ->
                    codecStart(instance).apply(instance, WarplingInnFallbackModifier::new)));

    public WarplingInnFallbackModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        // Non-empty loot is returned untouched, so this modifier never adds to a roll that already
        // produced items.
        if (!generatedLoot.isEmpty()) return generatedLoot;
        if (!NetherConfig.INN_ENABLE_CUSTOM_LOOT.get()) return generatedLoot;

        // If pickFallback returns an empty stack, the loot stays empty instead of gaining an empty
        // entry.
        ItemStack fallback = WarplingInnLoot.pickFallback(context.m_230907_());
        if (!fallback.m_41619_()) {
            generatedLoot.add(fallback);
        }
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
