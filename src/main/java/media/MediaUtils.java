package media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Static helpers for media that the user picks. */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * Keeps the read permission of a document picked through ACTION_OPEN_DOCUMENT, so the Uri stays
     * readable after the picking activity is gone. A provider that grants no persistable
     * permission leaves the Uri readable for now only.
     */
    public static void handlePickedUri(Context context, Uri uri) {
        try {
            context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException e) {
            Log.w("MediaUtils", "Cannot keep read permission of " + uri, e);
        }
    }

    /** Bytes of one sample of one channel for an AudioFormat encoding. */
    public static int bytesPerSample(int encoding) {
        return sdk.core.lib.audio.AudioFormats.getBytesPerSample(encoding);
    }
}
