// Plain stand-in for Forge 47 (see README): the brewing recipes.
package net.minecraftforge.common.brewing;

public class BrewingRecipeRegistry {
}
