/*
 * FileChecker that accepts any non-null Uri and returns VALID_FILE without looking at the file;
 * GalleryProviders passes it to FileStatusResolver.
 */
package gallery;

import android.net.Uri;

import app.draft.FileChecker;
import app.draft.ImportStatus;
import app.editor4.EffectUtils;

/**
 * Checker that reports every file as valid.
 * */
public final class ValidFileChecker implements FileChecker {
    @Override
    public final ImportStatus check(Uri uri) {
        EffectUtils.checkParameterNotNull(uri, "uri");
        return ImportStatus.VALID_FILE;
    }
}
