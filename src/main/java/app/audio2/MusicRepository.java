package app.audio2;

import app.draft.SortOrder;
import kotlin.coroutines.Continuation;

/**
 * The Continuation parameters and Object returns follow Kotlin's suspend convention: the value is
 * either the result or the suspension marker.
 */
public interface MusicRepository {
    void bindLifecycle(androidx.lifecycle.i_2 lifecycleOwner);

    Object loadCategory(TrackCategory trackCategory, String str, Continuation continuation);

    Object loadTracks(TrackCategory trackCategory, SortOrder sortOrder, String str, int i, Continuation continuation);

    boolean isReady();

    void release();

    /** Same as isReady (the name the V1 browser's view model calls). */
    default boolean isAvailable() {
        return isReady();
    }

    /** Same as bindLifecycle: the listener hears of changes to the tracks (MusicLibraryViewModel). */
    default void addListener(androidx.lifecycle.i_2 listener) {
        bindLifecycle(listener);
    }
}
