package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's empty map under this name. */
public abstract class EmptyMaps {

    public static final Map EMPTY = MapsKt.emptyMap();
}
