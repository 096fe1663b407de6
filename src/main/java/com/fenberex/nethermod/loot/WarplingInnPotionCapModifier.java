/*
 * A loot modifier that removes duplicate potions from one generated loot list. It keeps the first
 * stack for each pair of item id and potion registry name, and keeps every non-potion stack, in
 * the original order. It returns a new list and does not edit the input in place.
 */
package com.fenberex.nethermod.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 扭曲鹦鹉旅店 - 药水去重 Modifier
 *
 * <p>同一次生成的战利品中, 物品 id 与药水注册名都相同的药水只保留首份;
 * 非药水物品原样保留。
 */
public class WarplingInnPotionCapModifier extends LootModifier {

    public static final Supplier<Codec<WarplingInnPotionCapModifier>> CODEC = Suppliers.memoize(() ->
            RecordCodecBuilder.create(instance ->
                    codecStart(instance).apply(instance, WarplingInnPotionCapModifier::new)));

    public WarplingInnPotionCapModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        // Holds one key per kept potion. The first time a key is added, the set's add returns
        // true, and later repeats return false.
        Set<String> seenPotions = new HashSet<>();
        ObjectArrayList<ItemStack> dedup = new ObjectArrayList<>();
        for (ItemStack stack : generatedLoot) {
            if (!(stack.m_41720_() instanceof PotionItem)) {
                // 非药水物品直接放行
                dedup.add(stack);
                continue;
            }
            // 去重键：物品 id + 药水注册名
            String itemId = String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
            String potionId = String.valueOf(ForgeRegistries.POTIONS.getKey(PotionUtils.m_43579_(stack)));
            // Example: drinkable A, bread, drinkable A, and a different potion item also holding A
            // give three keys, and the result is drinkable A, bread, and the other item with A.
            // Stack count and any other tag data play no part in the key.
            String dedupKey = itemId + "|" + potionId;
            if (seenPotions.add(dedupKey)) {
                dedup.add(stack);
            }
        }
        return dedup;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
