package nf;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Static helpers of Kotlin's mutable collections under a short name; each hands on to the library
 * function it stands for.
 */
public abstract class o_2 {

    // Removes every element the predicate holds for; true when any was removed.
    public static boolean P0(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }

    // Adds all of elements to target; true when target changed.
    public static boolean M0(Iterable elements, Collection target) {
        return CollectionsKt.addAll(target, elements);
    }
}
