// Plain stand-in for the JEI API (see README): a brewing recipe shown by JEI.
package mezz.jei.api.recipe.vanilla;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IJeiBrewingRecipe {
    List<ItemStack> getIngredients();

    ItemStack getPotionOutput();
}
