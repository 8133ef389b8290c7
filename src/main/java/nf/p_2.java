package nf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Static helpers of Kotlin's collections gathered under one short name; each hands on to the
 * library function it stands for.
 */
public abstract class p_2 {

    public static List C1(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    // A new ArrayList holding the elements, as Kotlin's toMutableList makes it.
    public static ArrayList D1(Collection collection) {
        return (ArrayList) CollectionsKt.toMutableList(collection);
    }

    public static Set G1(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static Iterable I1(Iterable iterable) {
        return CollectionsKt.withIndex(iterable);
    }

    public static Object X0(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object X0(List list) {
        return CollectionsKt.first(list);
    }

    public static Object Y0(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static Object Z0(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static Object a1(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * joinTo with default arguments: bits 1 to 3 of mask leave the separator, prefix and postfix
     * to their defaults, bits 4 and 5 the limit and truncation mark, bit 6 the transform.
     */
    public static Appendable c1(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinTo(iterable, buffer, (mask & 2) != 0 ? ", " : separator, (mask & 4) != 0 ? "" : prefix,
                (mask & 8) != 0 ? "" : postfix, -1, "...", (mask & 64) != 0 ? null : transform);
    }

    /**
     * joinToString with default arguments: bits 0 to 2 of mask leave the separator, prefix and
     * postfix to their defaults, bits 3 and 4 the limit and truncation mark, bit 5 the transform.
     */
    public static String d1(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static Object f1(List list) {
        return CollectionsKt.last(list);
    }

    public static Object g1(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static List k1(Iterable iterable, Iterable elements) {
        return CollectionsKt.minus(iterable, elements);
    }

    public static List n1(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    // The collection with the element appended.
    public static List o1(Object element, Collection collection) {
        return CollectionsKt.plus(collection, element);
    }

    public static List p1(Iterable iterable) {
        return CollectionsKt.reversed(iterable);
    }

    public static Object r1(List list) {
        return CollectionsKt.single(list);
    }

    public static Set x1(Iterable iterable, Iterable other) {
        return CollectionsKt.subtract(iterable, other);
    }

    public static long y1(Iterable longs) {
        return CollectionsKt.sumOfLong(longs);
    }

    public static List z1(Iterable iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    public static ArrayList V0(Iterable iterable, Class klass) {
        return (ArrayList) CollectionsKt.filterIsInstanceTo(iterable, new ArrayList(), klass);
    }
}
