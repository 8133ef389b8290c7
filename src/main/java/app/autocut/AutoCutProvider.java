package app.autocut;

import kotlin.coroutines.Continuation;

/**
 * Source of auto-cut track data. isAvailable reports whether an implementation can serve requests;
 * the no-op one always answers false.
 */
public interface AutoCutProvider {
    boolean isAvailable();

    Object fetchTrackInfo(String str, Continuation continuation);

    String resolveTrackUrl(String str, String str2);
}
