// Plain stand-in for the JEI API (see README): makes vanilla recipes for JEI.
package mezz.jei.api.recipe.vanilla;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IVanillaRecipeFactory {
    IJeiBrewingRecipe createBrewingRecipe(List<ItemStack> ingredients, ItemStack potionInput, ItemStack potionOutput,
                                          ResourceLocation uid);
}
