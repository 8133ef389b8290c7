package audio.browser;

import android.net.Uri;

import kotlin.coroutines.Continuation;

/**
 * Downloads a track into the session's audio folder: a suspend call that gives a ContentResult
 * with the file's uri, or the browser error that stopped it.
 */
public interface BrowserFetcher {
    Object fetch(Uri uri, String value, Continuation callback);
}
