package collections;

import java.util.Map;
import java.util.Set;

/** The entries of a map, under this name. */
public abstract class MapUtils {

    public static Set entriesOf(Map map) {
        return map.entrySet();
    }
}
