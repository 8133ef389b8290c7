/*
 * AutoCutProvider that reports itself unavailable, answers every fetch with an all-null,
 * zero-duration AutoCutTrackInfo and resolves every URL to an empty string.
 */
package app.autocut;

import app.editor4.p0_2;

import kotlin.coroutines.Continuation;

public final class NoOpAutoCutProvider implements AutoCutProvider {
    public static final NoOpAutoCutProvider INSTANCE = new NoOpAutoCutProvider();

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final Object fetchTrackInfo(String str, Continuation continuation) {
        return new AutoCutTrackInfo(null, null, null, null, 0L);
    }

    @Override
    public final String resolveTrackUrl(String str, String str2) {
        p0_2.x(str, "trackUrl");
        p0_2.x(str2, "trackId");
        return "";
    }
}
