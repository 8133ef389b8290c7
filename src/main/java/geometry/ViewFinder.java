package geometry;

import android.graphics.Matrix;

import com.fenriro.sdk.core.effects.RectParams;

import app.editor4.EffectUtils;

/** Placing an object on the video under the name the interaction editor uses. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Fills rectParams with the corners of the object at (x, y) of that size, scale and rotation. */
    public static void applyRect(RectParams rectParams, float x, float y, float width, float height, float scale, float rotation, Matrix matrix) {
        EffectUtils.applyCoordinates(rectParams, x, y, width, height, scale, rotation, matrix);
    }
}
