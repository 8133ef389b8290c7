package app.video.sharing;

import androidx.activity.result.ActivityResultCallback;

/**
 * Accepts any result type, because the value is never read or cast.
 */
public final class ShareResultCallback implements ActivityResultCallback {

    @Override
    public final void onActivityResult(Object obj) {
        // The share result is ignored.
    }
}
