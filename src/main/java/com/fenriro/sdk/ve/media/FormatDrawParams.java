/*
 * Immutable pair of VideoDrawParams and a draw Size, both checked non-null at construction, with
 * value equality over the two.
 */
package com.fenriro.sdk.ve.media;

import android.util.Size;
import app.videoexport.VideoDrawParams;
import app.editor4.EffectUtils;

public final class FormatDrawParams {
    public final VideoDrawParams drawParams;
    public final Size drawSize;

    public FormatDrawParams(VideoDrawParams videoDrawParams, Size size) {
        EffectUtils.checkParameterNotNull(videoDrawParams, "drawParams");
        EffectUtils.checkParameterNotNull(size, "drawSize");
        this.drawParams = videoDrawParams;
        this.drawSize = size;
    }

    /**
     * 31 × drawParams hash + drawSize hash, consistent with equals comparing the same two fields.
     */
    @Override
    public int hashCode() {
        return (this.drawParams.hashCode() * 31) + this.drawSize.hashCode();
    }

    /**
     * Equal only to another FormatDrawParams whose two fields are both equal under
     * EffectUtils.areEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormatDrawParams)) {
            return false;
        }
        FormatDrawParams formatDrawParams = (FormatDrawParams) obj;
        if (!EffectUtils.areEqual((Object) this.drawParams, (Object) formatDrawParams.drawParams) || !EffectUtils.areEqual((Object) this.drawSize, (Object) formatDrawParams.drawSize)) {
            return false;
        }
        return true;
    }

    /**
     * Prints both fields in the FormatDrawParams(drawParams=…, drawSize=…) form.
     */
    @Override
    public String toString() {
        VideoDrawParams videoDrawParams = this.drawParams;
        Size size = this.drawSize;
        return "FormatDrawParams(drawParams=" + videoDrawParams + ", drawSize=" + size + ")";
    }
}
