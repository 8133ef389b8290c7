/*
 * Turns a File into a file Uri. A null file maps to Uri.EMPTY, so callers never get null back.
 */
package app.draft;

import android.net.Uri;

import java.io.File;

import app.editor4.EffectUtils;

public final class FileUris {
    public static Uri toUri(File file) {
        Uri uri;
        if (null != file) {
            uri = Uri.fromFile(file);
            EffectUtils.requireNonNullMsg(uri, "fromFile(this)");
        } else {
            uri = Uri.EMPTY;
            EffectUtils.requireNonNullMsg(uri, "EMPTY");
        }
        return uri;
    }
}
