/*
 * Gathers thin static wrappers over Kotlin's CollectionsKt and SetsKt so that Java callers can
 * reach them. No method keeps state, and each passes its arguments through, sometimes in a
 * different order. The casts to ArrayList or IndexingIterable rely on the concrete type the
 * library returns. Several pairs run the same call, such as dropLast and toIterable, or plus and
 * plusElement.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexingIterable;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;

/**
 * Static helpers of Kotlin's collections gathered under this name; each member hands on to the
 * library function it stands for.
 */
public abstract class ListUtils {

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static Object first(Iterable iterable) {
        // Throws NoSuchElementException when the iterable is empty, while firstOrNull below
        // returns null instead.
        return CollectionsKt.first(iterable);
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Object firstElement(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object firstOrNull(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    // The first element, or null for an empty list.
    public static Object elementOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    public static Object lastOrNull(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static Object singleOrNull(List list) {
        // Returns null both for an empty list and for a list of two or more elements; [x] gives x.
        return CollectionsKt.singleOrNull(list);
    }

    public static Object getOrNull(int index, List list) {
        // The index comes first here but second in the library call; an index below 0, or at or
        // past the size, gives null.
        return CollectionsKt.getOrNull(list, index);
    }

    public static boolean containsItem(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static ArrayList filterIsInstance(Iterable iterable, Class klass) {
        // Keeps, in order, the elements that are instances of klass and collects them into a new
        // ArrayList.
        return (ArrayList) CollectionsKt.filterIsInstanceTo(iterable, new ArrayList(), klass);
    }

    public static List distinct(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    public static Iterable withIndex(Iterable iterable) {
        return CollectionsKt.withIndex(iterable);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List take(Iterable iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    // Every element but the last.
    public static List dropLast(List list) {
        // Drops one element: [a, b, c] gives [a, b], and an empty list gives an empty list.
        return CollectionsKt.dropLast(list, 1);
    }

    // Every element but the last, the leading ones of a list.
    public static List toIterable(List list) {
        return CollectionsKt.dropLast(list, 1);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static ArrayList toMutableList(Collection collection) {
        return (ArrayList) CollectionsKt.toMutableList(collection);
    }

    public static Set toMutableSet(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static Collection toCollection(Iterable iterable, Collection destination) {
        return CollectionsKt.toCollection(iterable, destination);
    }

    public static int[] toIntArray(Collection collection) {
        return CollectionsKt.toIntArray(collection);
    }

    public static IndexingIterable toIndexedValues(Iterable iterable) {
        // The cast holds because withIndex returns an IndexingIterable; each item pairs an index
        // counted from 0 with its element.
        return (IndexingIterable) CollectionsKt.withIndex(iterable);
    }

    public static Collection addAllTo(Iterable iterable, Collection destination) {
        return CollectionsKt.toCollection(iterable, destination);
    }

    public static List copyToList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    // A new list holding the same elements.
    public static ArrayList copy(Collection collection) {
        return new ArrayList(collection);
    }

    public static ArrayList toArrayList(Collection collection) {
        return new ArrayList(collection);
    }

    public static List slice(List list, IntRange indices) {
        return CollectionsKt.slice(list, indices);
    }

    public static Set subtract(Iterable iterable, Iterable other) {
        return CollectionsKt.subtract(iterable, other);
    }

    public static Set minus(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    public static List minus(List list, Iterable elements) {
        // The cast picks the Iterable overload, which removes every occurrence of each value in
        // elements: [1, 2, 1, 3] minus [1] gives [2, 3].
        return CollectionsKt.minus((Iterable) list, elements);
    }

    public static ArrayList plus(Collection collection, Collection elements) {
        // The cast to Iterable picks the overload that appends all of elements, and the result is
        // a new ArrayList.
        return (ArrayList) CollectionsKt.plus(collection, (Iterable) elements);
    }

    public static ArrayList plus(Collection collection, Iterable elements) {
        return (ArrayList) CollectionsKt.plus(collection, elements);
    }

    // The collection with the element appended.
    public static ArrayList plus(Object element, Collection collection) {
        return (ArrayList) CollectionsKt.plus(collection, element);
    }

    public static ArrayList plusList(Collection collection, Iterable elements) {
        return (ArrayList) CollectionsKt.plus(collection, elements);
    }

    // The collection with the element appended.
    public static ArrayList plusElement(Object element, Collection collection) {
        return (ArrayList) CollectionsKt.plus(collection, element);
    }

    // The element first, then the rest of the list.
    public static ArrayList toEditableList(Object first, Iterable rest) {
        // listOf(first) is a Collection, so the Collection overload of plus applies and yields an
        // ArrayList: first x with rest [y, z] gives [x, y, z].
        return (ArrayList) CollectionsKt.plus(CollectionsKt.listOf(first), rest);
    }

    // The given start, followed by the elements.
    public static ArrayList concat(Iterable elements, Collection start) {
        return (ArrayList) CollectionsKt.plus(start, elements);
    }

    public static List addUnique(KClass klass, Collection collection) {
        // klass is added as one more element, so [A::class] with B::class gives [A::class,
        // B::class]; the collection is not searched for it first.
        return CollectionsKt.plus(collection, klass);
    }

    // Each pair of neighbours, as two-element lists.
    public static List pairwise(Iterable iterable) {
        // Builds windows of size 2 that step by 1, with partial windows dropped: [a, b, c] gives
        // [[a, b], [b, c]], and fewer than two elements give an empty list.
        return CollectionsKt.windowed(iterable, 2, 1, false);
    }

    public static ArrayList zip(Iterable iterable, Iterable other) {
        // Pairs elements by position up to the length of the shorter input, so [1, 2, 3] with [a,
        // b] gives two pairs.
        return (ArrayList) CollectionsKt.zip(iterable, other);
    }

    /**
     * joinToString with default arguments: bits 0 to 2 of mask leave the separator, prefix and
     * postfix to their defaults, bits 3 and 4 the limit and truncation mark, bit 5 the transform.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        // Mask 38 with separator "|" on [1, 2] sets bits 1, 2 and 5, so the prefix and postfix
        // become empty, no transform is used and the result is "1|2". The limit passed is always
        // -1, so nothing is truncated.
        return CollectionsKt.joinToString(iterable, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
