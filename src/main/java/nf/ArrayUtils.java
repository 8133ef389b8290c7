package nf;

/** The same array helpers under this package's name: its members are those of collections.ArrayUtils. */
public abstract class ArrayUtils extends collections.ArrayUtils {
}
