/*
 * Abstract base for imported media, exposing a source URI and an import validation status.
 */
package app.media.source;

import android.net.Uri;

import app.draft.ImportStatus;

public abstract class MediaSource {
    public abstract Uri getSourceUri();

    public abstract ImportStatus getValidationResultType();
}
