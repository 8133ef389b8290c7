package audio.browser;

import android.net.Uri;

import coroutine.ResumeCallback;

/**
 * Result comes back as an untyped Object, so callers must cast it.
 */
public interface BrowserFetcher {
    Object get(Uri uri, String value, ResumeCallback callback);
}
