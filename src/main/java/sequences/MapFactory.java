package sequences;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Static helpers of Kotlin's maps gathered under this name; each member hands on to the library
 * function it stands for.
 */
public abstract class MapFactory {

    public static Map mapOf(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    public static Map mapOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    // The value for key; a missing key throws NoSuchElementException.
    public static Object getValue(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }

    // A new map with the entries of both, later ones replacing earlier ones.
    public static LinkedHashMap plus(Map map, Map other) {
        return (LinkedHashMap) MapsKt.plus(map, other);
    }

    public static Map merge(Map map, Map other) {
        return MapsKt.plus(map, other);
    }

    public static Map toMap(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }

    public static Map toMap(Iterable pairs, Map destination) {
        return MapsKt.toMap(pairs, destination);
    }

    public static Map fromPairs(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }

    public static Map toMutableMap(Map map) {
        return MapsKt.toMutableMap(map);
    }

    public static LinkedHashMap toLinkedMap(Map map) {
        return new LinkedHashMap(map);
    }

    public static LinkedHashMap toLinkedHashMap(Map map) {
        return new LinkedHashMap(map);
    }

    public static void putAllPairs(Iterable pairs, Map destination) {
        MapsKt.putAll(destination, pairs);
    }
}
