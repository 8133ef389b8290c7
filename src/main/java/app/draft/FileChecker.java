/*
 * Maps a content uri to an ImportStatus; FileStatusResolver holds one per media kind.
 */
package app.draft;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface FileChecker {

    @NonNull
    ImportStatus check(@NonNull Uri uri);
}
