package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Kotlin's mutable-collection helpers under this name; each hands on to the library function. */
public abstract class MutableLists {

    /** Adds [elements] to [target]: the callers name the elements first, then the collection that grows. */
    public static boolean addAll(Iterable elements, Collection target) {
        return CollectionsKt.addAll(target, elements);
    }
}
