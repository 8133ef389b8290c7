/*
 * Adapts a platform InputContentInfo to the IntSpan interface by forwarding each call to the one
 * wrapped instance. getInfo returns that instance itself rather than a copy, so callers can reach
 * the raw platform object.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements IntSpan {
    public final InputContentInfo info;

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Object getInfo() {
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    /**
     * The cast throws ClassCastException unless the argument is an InputContentInfo.
     * ContentInputConnection passes the object it received from the keyboard.
     */
    public InputContentInfoWrapper(Object inputContentInfo) {
        this.info = (InputContentInfo) inputContentInfo;
    }
}
