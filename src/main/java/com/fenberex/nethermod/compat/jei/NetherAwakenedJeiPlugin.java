/*
 * Adds one brewing recipe to JEI's brewing category so players can look up how the Warp Shield
 * potion is made. JEI finds the class through the @JeiPlugin annotation, takes its id from
 * getPluginUid, then calls registerRecipes. That method builds the input, output and ingredient
 * stacks and passes them to JEI's vanilla recipe factory. Input and output share the same base
 * item and differ only in the potion applied to it.
 */
package com.fenberex.nethermod.compat.jei;

import com.fenberex.nethermod.potion.NetherPotions;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

@JeiPlugin
public class NetherAwakenedJeiPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("nether_awakened", "jei_plugin");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registry) {
        // Shows the brewing stand recipe: awkward potion + ingredient -> Warp Shield potion.
        ItemStack inputPotion = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);

        ItemStack outputPotion = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), NetherPotions.WARP_SHIELD.get());

        ItemStack ingredientStack = new ItemStack(Items.f_41955_);

        // The last ResourceLocation names this one recipe inside JEI and is separate from the
        // plugin id returned by getPluginUid.
        IJeiBrewingRecipe brewingRecipe = registry.getVanillaRecipeFactory().createBrewingRecipe(
                List.of(ingredientStack),
                inputPotion,
                outputPotion,
                new ResourceLocation("nether_awakened", "brewing/warp_shield")
        );

        registry.addRecipes(RecipeTypes.BREWING, List.of(brewingRecipe));
    }
}
