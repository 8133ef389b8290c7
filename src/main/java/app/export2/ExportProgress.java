/*
 * In-progress export state carrying the preview Uri, an optional audio Uri and a percentage;
 * ProgressFlowCollector builds it and sets it on the controller's LiveData.
 */
package app.export2;

import android.net.Uri;

import app.editor4.EffectUtils;

public final class ExportProgress extends ExportOutcome {
    public final Uri audioUri;
    public final Uri preview;
    public final int percentage;

    public ExportProgress(Uri preview) {
        // Starting point with no audio and 0 percent.
        this(preview, null, 0);
    }

    public ExportProgress(Uri preview, Uri audioUri, int percentage) {
        super();
        EffectUtils.checkParameterNotNull(preview, "preview");
        this.preview = preview;
        this.audioUri = audioUri;
        // The percentage is stored unchecked; the constructor enforces no 0 to 100 range.
        this.percentage = percentage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportProgress)) {
            return false;
        }
        ExportProgress exportProgress = (ExportProgress) obj;
        return EffectUtils.areEqual(this.preview, exportProgress.preview) && EffectUtils.areEqual(this.audioUri, exportProgress.audioUri) && this.percentage == exportProgress.percentage;
    }

    @Override
    public int hashCode() {
        int previewHash = this.preview.hashCode() * 31;
        Uri uri = this.audioUri;
        // A null audioUri contributes 0. For example, preview hash 1, no audio and 50 percent
        // gives (1*31 + 0)*31 + 50 = 1011.
        return ((previewHash + (uri == null ? 0 : uri.hashCode())) * 31) + this.percentage;
    }

    @Override
    public String toString() {
        return "Progress(preview=" + this.preview + ", audioUri=" + this.audioUri + ", percentage=" + this.percentage + ")";
    }
}
