// Plain stand-in for the JEI API (see README): JEI's recipe types.
package mezz.jei.api.constants;

public class RecipeTypes {
}
