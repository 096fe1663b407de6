// Plain stand-in for the JEI API (see README): makes vanilla recipes for JEI.
package mezz.jei.api.recipe.vanilla;

public interface IVanillaRecipeFactory {
}
