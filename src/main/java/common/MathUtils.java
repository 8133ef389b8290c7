package common;

/** The same runtime helpers under this name: its members are those of helpers.MathUtils. */
public abstract class MathUtils extends helpers.MathUtils {
}
