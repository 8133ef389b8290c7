package nf;

import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Static helpers of Kotlin's arrays under a short name; each hands on to the library function it
 * stands for.
 */
public abstract class l_2 {

    public static Object[] n1(Object[] array, Collection elements) {
        return ArraysKt.plus(array, elements);
    }

    public static Object[] n1(Object[] array, Object[] elements) {
        return ArraysKt.plus(array, elements);
    }

    public static List u1(Object[] array) {
        return ArraysKt.toList(array);
    }

    public static java.util.ArrayList e1(Object[] array) {
        return (java.util.ArrayList) ArraysKt.filterNotNullTo(array, new java.util.ArrayList());
    }
}
