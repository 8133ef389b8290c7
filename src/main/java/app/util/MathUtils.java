package app.util;

/** The same runtime helpers under this package's name: its members are those of helpers.MathUtils. */
public abstract class MathUtils extends helpers.MathUtils {
}
