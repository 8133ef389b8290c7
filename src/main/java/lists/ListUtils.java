package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The same collection helpers under this package's name, with combine: its other members are
 * those of collections.ListUtils.
 */
public abstract class ListUtils extends collections.ListUtils {

    public static List combine(Iterable first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }
}
