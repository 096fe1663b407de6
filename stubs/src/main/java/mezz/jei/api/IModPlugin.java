// Plain stand-in for the JEI API (see README): a JEI plugin.
package mezz.jei.api;

public interface IModPlugin {
}
