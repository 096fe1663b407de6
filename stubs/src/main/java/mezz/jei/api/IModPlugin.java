// Plain stand-in for the JEI API (see README): a JEI plugin.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
    ResourceLocation getPluginUid();

    /** Plugins add their recipes here; one that shows none keeps this default. */
    default void registerRecipes(IRecipeRegistration registration) {
    }
}
