package stdlib;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's empty map under this name. */
public abstract class MapUtils {

    public static final Map EMPTY_MAP = MapsKt.emptyMap();
}
