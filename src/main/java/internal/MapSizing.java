package internal;

import kotlin.collections.MapsKt;

/** Kotlin's hash map sizing under this name. */
public abstract class MapSizing {

    // The initial capacity a hash map needs to hold the expected number of entries.
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
