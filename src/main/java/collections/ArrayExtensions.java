package collections;

/** The same array helpers under this name: its members are those of ArrayUtils. */
public abstract class ArrayExtensions extends ArrayUtils {
}
