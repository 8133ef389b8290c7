package collections;

/** The same iterable helpers under this name: its members are those of CollectionUtils. */
public abstract class IterableUtils extends CollectionUtils {
}
