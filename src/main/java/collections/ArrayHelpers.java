package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/** The same array helpers under this name, with filterNotNull: its other members are those of ArrayUtils. */
public abstract class ArrayHelpers extends ArrayUtils {

    public static List filterNotNull(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }
}
