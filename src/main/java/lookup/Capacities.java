package lookup;

import kotlin.collections.MapsKt;

/** Kotlin's hash map sizing under the name the player's code uses. */
public abstract class Capacities {

    // The initial capacity a hash map needs to hold the expected number of entries.
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
