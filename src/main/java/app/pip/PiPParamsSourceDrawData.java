/*
 * Value holder for a rectangle and an optional shape, with equality, hashing and text form built
 * from both.
 */
package app.pip;

import android.graphics.Rect;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.Shape;

import app.editor4.EffectUtils;

public final class PiPParamsSourceDrawData {
    public final Rect rect;
    public final Shape shape;

    /**
     * Accepts only a PathShape, though the field keeps the general Shape type.
     */
    public PiPParamsSourceDrawData(Rect rect, PathShape shape) {
        this.rect = rect;
        this.shape = shape;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PiPParamsSourceDrawData)) {
            return false;
        }
        PiPParamsSourceDrawData that = (PiPParamsSourceDrawData) other;
        if (!EffectUtils.areEqual(this.rect, that.rect)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.shape, that.shape)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // rect must be non-null here. A null shape adds nothing after the multiply, so a rect hash
        // of h gives h*31.
        int hashCode = this.rect.hashCode();
        Shape shape = this.shape;
        return shape == null ? hashCode * 31 : (hashCode * 31) + shape.hashCode();
    }

    @Override
    public final String toString() {
        return "PiPParamsSourceDrawData(rect=" + this.rect + ", shape=" + this.shape + ")";
    }
}
