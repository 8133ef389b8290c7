package collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * Static helpers of Kotlin's arrays gathered under this name; each member hands on to the library
 * function it stands for.
 */
public abstract class ArrayUtils {

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    public static boolean contains(Object element, Object[] array) {
        return ArraysKt.contains(array, element);
    }

    public static Object first(Object[] array) {
        return ArraysKt.first(array);
    }

    public static Object firstOrNull(Object[] array) {
        return ArraysKt.firstOrNull(array);
    }

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }

    public static List toList(int[] array) {
        return ArraysKt.toList(array);
    }

    public static void sortWith(Object[] array, Comparator comparator) {
        ArraysKt.sortWith(array, comparator);
    }

    // The transform applied to each element, in order.
    public static List mapEach(Object[] array, Function1 transform) {
        ArrayList result = new ArrayList(array.length);
        for (Object element : array) {
            result.add(transform.invoke(element));
        }
        return result;
    }

    /**
     * copyInto with default arguments: bit 1 of mask leaves the destination offset at 0, bit 2
     * the start index at 0, bit 3 the end index at the end of the source.
     */
    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        return ArraysKt.copyInto(source, destination, (mask & 2) != 0 ? 0 : destinationOffset, (mask & 4) != 0 ? 0 : startIndex,
                (mask & 8) != 0 ? source.length : endIndex);
    }

    /**
     * joinToString with default arguments: bits 0 to 2 of mask leave the separator, prefix and
     * postfix to their defaults, bits 3 and 4 the limit and truncation mark, bit 5 the transform.
     */
    public static String joinToString(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return ArraysKt.joinToString(array, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
