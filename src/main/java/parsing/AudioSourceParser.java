package parsing;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import session.SessionHolder;

/**
 * Static helpers that the analytics mappers call under this name.
 */
public final class AudioSourceParser {

    private AudioSourceParser() {
    }

    /** The names of the camera effects that the held session's recordings were made with (fg.y_2.F). */
    public static List<String> parseSources(SessionHolder holder) {
        return fg.y_2.F(holder.session);
    }

    /** Kotlin's emptyMap(). */
    public static <K, V> Map<K, V> emptyMap() {
        return MapsKt.emptyMap();
    }
}
