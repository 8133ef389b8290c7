package collections;

import java.util.List;
import java.util.Map;

/** The entries of a map as Pairs (Kotlin's Map.toList()), under this name. */
public abstract class MapUtils {

    public static List entriesOf(Map map) {
        return kotlin.collections.MapsKt.toList(map);
    }
}
