package validation;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.audio.mixer.MediaSource;

import java.io.File;

/**
 * Checks that a restored clip can still be played: its source is still there to be read.
 */
public final class MediaChecker {

    public static boolean isPlayable(MediaSource media, Context context) {
        Uri uri = media.getSourceUri();
        if (uri == null) {
            return false;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            String path = uri.getPath();
            return path != null && new File(path).canRead();
        }
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return descriptor != null;
        } catch (Exception e) {
            return false;
        }
    }
}
