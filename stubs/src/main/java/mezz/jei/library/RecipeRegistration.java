// Plain stand-in for the JEI API (see README): JEI's side of recipe registration; runs a plugin and keeps its recipes by type.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class RecipeRegistration implements IRecipeRegistration, IVanillaRecipeFactory {
    public record BrewingRecipe(List<ItemStack> getIngredients, List<ItemStack> getPotionInputs,
                                ItemStack getPotionOutput, ResourceLocation getUid) implements IJeiBrewingRecipe {
    }

    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    /** Runs the plugin's registerRecipes and returns what it added. */
    public static RecipeRegistration run(IModPlugin plugin) {
        RecipeRegistration registration = new RecipeRegistration();
        plugin.registerRecipes(registration);
        return registration;
    }

    @Override
    public IVanillaRecipeFactory getVanillaRecipeFactory() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> type, List<T> added) {
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public IJeiBrewingRecipe createBrewingRecipe(List<ItemStack> ingredients, ItemStack potionInput,
                                                 ItemStack potionOutput, ResourceLocation uid) {
        // JEI rejects empty arguments here; this stub accepts an empty ingredient list or empty
        // stacks and fails only on nulls, through List.copyOf and List.of.
        return new BrewingRecipe(List.copyOf(ingredients), List.of(potionInput), potionOutput, uid);
    }
}
