package runtime;

import kotlin.collections.MapsKt;

/** Kotlin's hash map sizing under this name. */
public abstract class MapCapacity {

    // The initial capacity a hash map needs to hold the expected number of entries.
    public static int of(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
