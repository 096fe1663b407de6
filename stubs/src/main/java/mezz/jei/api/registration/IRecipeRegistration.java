// Plain stand-in for the JEI API (see README): takes recipes from a JEI plugin.
package mezz.jei.api.registration;

public interface IRecipeRegistration {
}
