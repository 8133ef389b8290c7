/*
 * Defers setting up the trimmer inside a MediaTrimmerContainerView until a layout has happened. On
 * its first layout callback it unregisters itself, sets the minimum range ratio and the trim
 * position ratios on the inner MediaTrimmerView, then shows the trim pointers.
 */
package ui.music;

import android.util.Range;
import android.view.View;

import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerContainerView;
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerView;

import app.editor4.EffectUtils;

public final class MediaTrimmerLayoutListener
implements View.OnLayoutChangeListener {
    public final MediaTrimmerContainerView container;
    public final float minRangeRatio;
    /**
     * This is a raw Range, handed unchanged to setTrimPositionsRatio. No element type or bounds
     * are checked here.
     */
    public final Range trimPositions;

    public MediaTrimmerLayoutListener(MediaTrimmerContainerView mediaTrimmerContainerView, float minRangeRatio, Range range) {
        this.container = mediaTrimmerContainerView;
        this.minRangeRatio = minRangeRatio;
        this.trimPositions = range;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        EffectUtils.checkParameterNotNull((Object)view, (String)"view");
        // Unregistering first makes this setup run at most once per registration.
        view.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
        MediaTrimmerContainerView mediaTrimmerContainerView = this.container;
        ((MediaTrimmerView)mediaTrimmerContainerView.getBinding().mediaTrimmerView).setMinRangeRatio(this.minRangeRatio);
        ((MediaTrimmerView)mediaTrimmerContainerView.getBinding().mediaTrimmerView).setTrimPositionsRatio(this.trimPositions);
        // The pointers are made visible only after both ratios have been applied.
        mediaTrimmerContainerView.setTrimPointersVisible(true);
    }
}
