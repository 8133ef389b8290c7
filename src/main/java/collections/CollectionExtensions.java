package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The same collection helpers under this name, with single: its other members are those of ListUtils. */
public abstract class CollectionExtensions extends ListUtils {

    public static Object single(List list) {
        return CollectionsKt.single(list);
    }
}
