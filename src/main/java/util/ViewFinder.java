package util;

import android.net.Uri;

import java.io.File;

/**
 * Static helpers the code calls under this name (a merged gatherer); each hands on to the library
 * function it stands for.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    // androidx.core's Uri.toFile: the file of a file:// Uri (any other scheme throws).
    public static File toFile(Uri uri) {
        return androidx.core.net.UriKt.toFile(uri);
    }
}
