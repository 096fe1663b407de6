// Plain stand-in for the JEI API (see README): a brewing recipe shown by JEI.
package mezz.jei.api.recipe.vanilla;

public interface IJeiBrewingRecipe {
}
