// Plain stand-in for the JEI API (see README): a JEI recipe type.
package mezz.jei.api.recipe;

public class RecipeType<T> {
}
