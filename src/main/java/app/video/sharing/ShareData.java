/*
 * Share request handed to the fragment's share launcher: an intent action, the video URI and a
 * caption; only the URI is checked for null.
 */
package app.video.sharing;

import android.net.Uri;

import app.editor4.EffectUtils;

public final class ShareData {

    public final String action;
    public final Uri dataUri;
    public final String caption;

    public ShareData(String action, Uri dataUri, String caption) {
        EffectUtils.checkParameterNotNull(dataUri, "dataUri");
        this.action = action;
        this.dataUri = dataUri;
        this.caption = caption;
    }
}
