/*
 * Callback pair extending ActionCallback: one call delivers the chosen source Uri, the other
 * reports cancellation.
 */
package app.editor.model;

import android.net.Uri;

import app.effects.ui.ActionCallback;

public interface MediaSourceListener extends ActionCallback {
    void onSourceSelected(Uri uri);

    void onCancelled();
}
