// Plain stand-in for Minecraft 1.20.1 (see README): the vanilla tabs that list potions, registered under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class CreativeModeTabs {
    /** Combat: netherite armour and a tipped arrow of every potion. */
    public static final ResourceKey<CreativeModeTab> f_256797_ = register("combat", (parameters, output) -> {
        // Only these items are listed here; Minecraft's combat tab also lists weapons, every
        // armour set and more.
        output.m_246326_(Items.f_42480_);
        output.m_246326_(Items.f_42481_);
        output.m_246326_(Items.f_42482_);
        output.m_246326_(Items.f_42483_);
        potions(output, Items.f_42738_);
    });
    /** Food and drinks: potion, splash and lingering bottles of every potion. */
    public static final ResourceKey<CreativeModeTab> f_256839_ = register("food_and_drinks", (parameters, output) -> {
        // Only potion bottles are listed here; Minecraft's tab also lists every food and drink.
        potions(output, Items.f_42589_);
        potions(output, Items.f_42736_);
        potions(output, Items.f_42739_);
    });

    private static void potions(CreativeModeTab.Output output, Item container) {
        for (Potion potion : ForgeRegistries.POTIONS.getValues()) {
            if (potion != Potions.f_43598_) {
                output.m_246342_(PotionUtils.m_43549_(new ItemStack(container), potion));
            }
        }
    }

    private static ResourceKey<CreativeModeTab> register(String id, CreativeModeTab.DisplayItemsGenerator generator) {
        ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(id));
        ForgeRegistry.of(Registries.f_279569_).register(key.m_135782_(), CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup." + id)).m_257501_(generator).m_257652_());
        return key;
    }
}
