/*
 * Flow route for a finished export, carrying the exported videos, the export Bundle and the
 * exported preview; ExportFailure is the matching failure route.
 */
package app.export2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.editor4.EffectUtils;

public final class ExportSuccess extends ExportFlowRoute {
    public final Bundle exportBundle;
    public final ExportedPreview preview;
    public final List<ExportedVideo> videoList;

    /**
     * The bundle and preview are null-checked but the video list is not, and hashCode calls
     * videoList.hashCode, so a null list throws there.
     */
    public ExportSuccess(List list, Bundle bundle, ExportedPreview exportedPreview) {
        EffectUtils.checkParameterNotNull(bundle, "exportBundle");
        EffectUtils.checkParameterNotNull(exportedPreview, "preview");
        this.videoList = list;
        this.exportBundle = bundle;
        this.preview = exportedPreview;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportSuccess)) {
            return false;
        }
        ExportSuccess exportSuccess = (ExportSuccess) obj;
        return EffectUtils.areEqual(this.videoList, exportSuccess.videoList) && EffectUtils.areEqual(this.exportBundle, exportSuccess.exportBundle) && EffectUtils.areEqual(this.preview, exportSuccess.preview);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes as (v*31 + b)*31 + p, in the same field order that equals
        // compares.
        return (((this.videoList.hashCode() * 31) + this.exportBundle.hashCode()) * 31) + this.preview.hashCode();
    }

    @Override
    public String toString() {
        return "Success(videoList=" + this.videoList + ", exportBundle=" + this.exportBundle + ", preview=" + this.preview + ")";
    }
}
