package common;

/** The same collection helpers under this package's name: its members are those of collections.ListUtils. */
public abstract class ListUtils extends collections.ListUtils {
}
