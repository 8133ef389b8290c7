package collections;

/** The same collection helpers under this name: its members are those of ListUtils. */
public abstract class CollectionHelpers extends ListUtils {
}
