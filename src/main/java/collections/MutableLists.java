package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Kotlin's mutable-collection helpers under this name; each hands on to the library function. */
public abstract class MutableLists {

    public static boolean addAll(Collection target, Iterable elements) {
        return CollectionsKt.addAll(target, elements);
    }
}
