// Plain stand-in for the JEI API (see README): JEI's helpers.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
}
