package app.collections;

/** The same iterable helpers under this package's name: its members are those of collections.CollectionUtils. */
public abstract class CollectionUtils extends collections.CollectionUtils {
}
