/*
 * Value pairing an int top offset with a render Size; two values are equal when both match, and
 * the render size must be non-null.
 */
package app.camera3;

import android.util.Size;

import app.editor4.EffectUtils;

public final class ScreenSizeParams {

    public final int topOffset;
    public final Size renderSize;

    public ScreenSizeParams(int i, Size size) {
        EffectUtils.checkParameterNotNull(size, "renderSize");
        this.topOffset = i;
        this.renderSize = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenSizeParams)) {
            return false;
        }
        ScreenSizeParams screenSizeParams = (ScreenSizeParams) obj;
        return this.topOffset == screenSizeParams.topOffset && EffectUtils.areEqual(this.renderSize, screenSizeParams.renderSize);
    }

    @Override
    public final int hashCode() {
        // Example: topOffset 10 gives 310 plus the Size's own hash, so both the offset and the
        // size change the result.
        return (this.topOffset * 31) + this.renderSize.hashCode();
    }

    @Override
    public final String toString() {
        return "ScreenSizeParams(topOffset=" + this.topOffset + ", renderSize=" + this.renderSize + ")";
    }
}
