/*
 * Offers each content commit from the keyboard (an image or other rich content) to a listener
 * before the wrapped connection sees it. The platform content object is wrapped for the listener,
 * and the wrapped connection handles the commit only when the listener declines it.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener callback;

    public ContentInputConnection(InputConnection inputConnection, InputConnectionCompat.OnCommitContentListener callback2) {
        super(inputConnection, false);
        this.callback = callback2;
    }

    @Override
    public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        c.a_2 contentInfo;
        // When info is null, or the platform is below API 25 (where this content type first
        // exists), the listener receives null rather than a wrapper.
        if (info == null || Build.VERSION.SDK_INT < 25) {
            contentInfo = null;
        } else {
            contentInfo = new c.a_2(12, new InputContentInfoWrapper(info));
        }
        // If the listener reports it handled the content, the wrapped connection is skipped.
        // Otherwise the same arguments pass through unchanged.
        if (this.callback.onCommitContent(contentInfo, flags, opts)) {
            return true;
        }
        return super.commitContent(info, flags, opts);
    }
}
