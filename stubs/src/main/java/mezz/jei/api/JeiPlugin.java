// Plain stand-in for the JEI API (see README): marks a JEI plugin.
package mezz.jei.api;

public @interface JeiPlugin {
}
