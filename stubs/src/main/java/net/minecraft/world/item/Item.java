// Plain stand-in for Minecraft 1.20.1 (see README): a kind of item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** Block to item, filled by every BlockItem made. */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    private final boolean fireResistant;
    public FoodProperties f_41380_;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.fireResistant = properties.fireResistant;
        this.f_41380_ = properties.food;
    }

    public static Item m_41439_(Block block) {
        return f_41373_.getOrDefault(block, Items.f_41852_);
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    public int m_41462_() {
        return maxDamage;
    }

    public boolean m_41465_() {
        return maxDamage > 0;
    }

    @Nullable
    public FoodProperties m_41473_() {
        return f_41380_;
    }

    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        return m_41473_();
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        FoodProperties food = stack.getFoodProperties(player);
        if (food == null) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (!player.m_36391_(food.m_38747_())) {
            return InteractionResultHolder.m_19100_(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Eating: the eater's food data takes the nutrition, the food's effects roll, one item is used up. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // There are no eating sounds, stats or game event here, unlike Minecraft's
        // LivingEntity.eat.
        FoodProperties food = stack.getFoodProperties(entity);
        if (food == null) {
            return stack;
        }
        if (entity instanceof Player player) {
            player.m_36324_().m_38707_(food.m_38744_(), food.m_38745_());
        }
        for (var effect : food.m_38749_()) {
            if (!level.f_46443_ && effect.getFirst() != null && entity.m_217043_().m_188501_() < effect.getSecond()) {
                entity.m_7292_(new MobEffectInstance(effect.getFirst()));
            }
        }
        if (!(entity instanceof Player player && player.m_150110_().f_35937_)) {
            stack.m_41774_(1);
        }
        return stack;
    }

    public int m_8105_(ItemStack stack) {
        // This is always 32 ticks for food; Minecraft gives 16 for fast foods.
        return stack.getFoodProperties(null) != null ? 32 : 0;
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** Forge: ticks an item in a player's inventory; slot and selected hotbar slot are inventory indexes. */
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        m_6883_(stack, level, player, slotIndex, slotIndex == selectedIndex);
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        return false;
    }

    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    public boolean m_8096_(BlockState state) {
        return false;
    }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + (id == null ? "unregistered" : id.m_135827_() + "." + id.m_135815_().replace('/', '.'));
    }

    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    /** Forge: the armour texture for this item, null for the material's default. */
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    /** Forge: whether wearing this keeps piglins neutral; only gold armour does in vanilla, and the stand-in has none. */
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        return false;
    }

    @Override
    public String toString() {
        // The full namespaced id is given here; Minecraft gives only the path.
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        boolean fireResistant;
        FoodProperties food;

        public Properties m_41487_(int maxStackSize) {
            // Nothing checks anything here; Minecraft throws when a damageable item is given a
            // stack size.
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
