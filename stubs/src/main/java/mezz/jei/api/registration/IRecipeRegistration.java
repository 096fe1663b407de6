// Plain stand-in for the JEI API (see README): takes recipes from a JEI plugin.
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;

public interface IRecipeRegistration {
    IVanillaRecipeFactory getVanillaRecipeFactory();

    <T> void addRecipes(RecipeType<T> type, List<T> recipes);
}
