package ki;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Static helpers of Kotlin's maps and sequences under a short name; each hands on to the library
 * function it stands for.
 */
public abstract class n_2 {

    // The value for key; a missing key throws NoSuchElementException.
    public static Object A0(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }

    public static Sequence z0(Iterator iterator) {
        return SequencesKt.asSequence(iterator);
    }

    // A read-only copy of the map.
    public static Map H0(Map map) {
        return MapsKt.toMap(map);
    }
}
