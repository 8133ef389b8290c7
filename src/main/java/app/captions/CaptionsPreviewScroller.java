/*
 * CaptionsBottomSheet supplies the live centerOffset value. calculateDyToMakeVisible moves the
 * base distance by that offset, and a fixed speed sets how long each pixel takes.
 */
package app.captions;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import app.editor4.EffectUtils;

/**
 * Smooth scroller for the preview list. It aligns the target to the top, shifted by centerOffset.
 */
public final class CaptionsPreviewScroller extends LinearSmoothScroller {
    public final CaptionsBottomSheet captionsHeightProvider;

    public CaptionsPreviewScroller(CaptionsBottomSheet captionsBottomSheet, Context context) {
        super(context);
        this.captionsHeightProvider = captionsBottomSheet;
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i) {
        EffectUtils.checkParameterNotNull(view, "view");
        int b = super.calculateDyToMakeVisible(view, i);
        CaptionsBottomSheet captionsBottomSheet = this.captionsHeightProvider;
        // Example with an offset of 50: a base of -200 gives -150, a base of 120 gives 70, and a
        // base of 0 gives 50.
        if (b <= 0) {
            return ((Number) captionsBottomSheet.centerOffset.getValue()).intValue() + b;
        }
        return b - ((Number) captionsBottomSheet.centerOffset.getValue()).intValue();
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        EffectUtils.checkParameterNotNull(displayMetrics, "displayMetrics");
        // calculateSpeedPerPixel returns milliseconds per pixel, so this is 150 ms per inch. At
        // 400 dpi it gives 0.375 ms per pixel.
        return 150.0f / displayMetrics.densityDpi;
    }

    @Override
    public final int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START.
        return -1;
    }
}
