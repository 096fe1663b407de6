// Plain stand-in for Forge 47 (see README): the brewing recipes added by mods, asked in order.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class BrewingRecipeRegistry {
    /**
     * Starts empty in this stub; Forge's list also holds the vanilla potion recipe, asked first.
     */
    private static final List<IBrewingRecipe> RECIPES = new ArrayList<>();

    public static boolean addRecipe(IBrewingRecipe recipe) {
        return RECIPES.add(recipe);
    }

    /** The first non-empty output for one input bottle and the ingredient, else the empty stack. */
    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (input.m_41619_() || input.m_41613_() != 1) {
            return ItemStack.f_41583_;
        }
        for (IBrewingRecipe recipe : RECIPES) {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (!output.m_41619_()) {
                return output;
            }
        }
        return ItemStack.f_41583_;
    }
}
