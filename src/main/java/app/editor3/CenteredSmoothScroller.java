/*
 * Smooth scroller for the captions preview list that brings a target row to the top, shifted by
 * the sheet's centerOffset, at a fixed slower pace.
 */
package app.editor3;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import app.editor4.EffectUtils;

public final class CenteredSmoothScroller extends LinearSmoothScroller {
    public final CaptionsBottomSheet sheet;

    public CenteredSmoothScroller(CaptionsBottomSheet captionsBottomSheet, Context context) {
        super(context);
        this.sheet = captionsBottomSheet;
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i) {
        EffectUtils.checkParameterNotNull(view, "view");
        // b is the base snap-to-start distance; at or below zero it gets the offset added, and
        // above zero it gets the offset subtracted. With centerOffset 200, b = -300 becomes -100
        // and b = 300 becomes 100.
        int b = super.calculateDyToMakeVisible(view, i);
        CaptionsBottomSheet captionsBottomSheet = this.sheet;
        return b <= 0 ? b + ((Number) captionsBottomSheet.centerOffset.getValue()).intValue() : b - ((Number) captionsBottomSheet.centerOffset.getValue()).intValue();
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        EffectUtils.checkParameterNotNull(displayMetrics, "displayMetrics");
        // Milliseconds per pixel; at 480 dpi this is 150 / 480 = 0.3125.
        return 150.0f / displayMetrics.densityDpi;
    }

    @Override
    public final int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START, which aligns the target with the top of the
        // list before the offset is applied.
        return -1;
    }
}
