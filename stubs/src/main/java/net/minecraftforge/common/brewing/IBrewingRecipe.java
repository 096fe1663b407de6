// Plain stand-in for Forge 47 (see README): a brewing recipe.
package net.minecraftforge.common.brewing;

public interface IBrewingRecipe {
}
