package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's removeAll with a predicate under this name. */
public abstract class MutableListUtils {

    // Removes every element the predicate holds for; true when any was removed.
    public static boolean removeAll(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
