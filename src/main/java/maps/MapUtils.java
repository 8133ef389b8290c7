package maps;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Static map helpers the code calls under this name; each hands on to the Kotlin stdlib function it
 * stands for.
 */
public final class MapUtils {

    private MapUtils() {
    }

    // Kotlin's Map.getValue: the value for key, NoSuchElementException when the key is absent.
    public static <K, V> V getValue(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }

    // Kotlin's mapOf(vararg pairs): a map keeping the pairs' order.
    public static <K, V> Map<K, V> mapOfPairs(Pair<? extends K, ? extends V>[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
