/*
 * Decides an ImportStatus for a content uri by asking the content resolver for its MIME type. It
 * then hands the uri to the video or image FileChecker, or marks it unsupported. It keeps no state
 * beyond the context and the two checkers passed in.
 */
package app.draft;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import text.matches.l_2;

import mimetypes.LoadErrorHandler;

import app.editor4.p0_2;

public final class FileStatusResolver {

    @NonNull
    public final Context context;
    @NonNull
    public final FileChecker videoChecker;
    @NonNull
    public final FileChecker imageChecker;

    public FileStatusResolver(
            @NonNull Context context,
            @NonNull FileChecker videoChecker,
            @NonNull FileChecker imageChecker
    ) {
        this.context = context;
        this.videoChecker = videoChecker;
        this.imageChecker = imageChecker;
    }

    @Nullable
    public final ImportStatus checkStatus(@NonNull Uri uri) {
        p0_2.x(uri, "uri");
        ImportStatus status;
        // When p0_2.e reports the uri as matching Uri.EMPTY, no lookup happens and the result is
        // null.
        if (!p0_2.e(uri, Uri.EMPTY)) {
            String mimeType = this.context.getContentResolver().getType(uri);
            // A missing type becomes an empty string, so LoadErrorHandler.fromMimeType gets a
            // non-null value.
            if (mimeType == null) {
                mimeType = "";
            }

            // Routing goes by enum ordinal: 0 to videoChecker, 1 to imageChecker, 2 to
            // UNSUPPORTED_FORMAT, and any other ordinal to the uri-based guess. Reordering
            // LoadErrorHandler's constants therefore changes the result.
            switch (LoadErrorHandler.fromMimeType(mimeType).ordinal()) {
                case 0:
                    status = this.videoChecker.check(uri);
                    break;
                case 1:
                    status = this.imageChecker.check(uri);
                    break;
                case 2:
                    status = ImportStatus.UNSUPPORTED_FORMAT;
                    break;
                default:
                    // Unknown MIME type: guess the kind from the uri itself
                    String uriString = uri.toString();
                    p0_2.w(
                            uriString,
                            "uri.toString()"
                    );
                    // When l_2.a0 returns true for the uri string and "video", the video checker
                    // runs; otherwise the image checker does.
                    status = l_2
                            .a0(uriString, "video", false) ? this.videoChecker.check(uri) : this.imageChecker
                            .check(uri);
            }
        } else {
            status = null;
        }

        return status;
    }
}
