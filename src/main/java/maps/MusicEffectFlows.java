package maps;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Static helpers of Kotlin's maps gathered under this name; each member hands on to the library
 * function it stands for.
 */
public abstract class MusicEffectFlows {

    public static Map mapOf(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    // The initial capacity a hash map needs to hold the expected number of entries.
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
