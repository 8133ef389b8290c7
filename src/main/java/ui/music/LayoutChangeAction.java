/*
 * A one-shot layout listener that applies a stored float to a target view once the observed view
 * has laid out, then unregisters itself. The type chosen at construction decides which view class
 * the target is cast to and how the float is used.
 */
package ui.music;

import android.view.View;

import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerView;

import timeline.TimelinePointersView;

import app.editor4.EffectUtils;

public final class LayoutChangeAction
implements View.OnLayoutChangeListener {
    /**
     * Only 0 is tested. Any other value takes the pointers branch, so the target must match the
     * type, or the cast in onLayoutChange throws.
     */
    public final int type;
    public final View target;
    public final float value;

    public LayoutChangeAction(View view, float value, int type) {
        this.type = type;
        this.target = view;
        this.value = value;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int type = this.type;
        float value = this.value;
        View target = this.target;
        // type 0 targets a MediaTrimmerView, any other a TimelinePointersView
        switch (type) {
            case 0: {
                EffectUtils.checkParameterNotNull((Object)view, (String)"view");
                // Removing the listener before applying the value makes it fire only once. Without
                // this, every later layout pass would reapply the value.
                view.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
                MediaTrimmerView trimmerView = (MediaTrimmerView)target;
                // The stored value is a fraction of the content width. For example, a content
                // width of 600 px and a value of 0.1 give a minRangePx of 60.
                trimmerView.minRangePx = trimmerView.getContentAreaWidth() * value;
                return;
            }
            default: {
                EffectUtils.checkParameterNotNull((Object)view, (String)"view");
                view.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
                TimelinePointersView pointersView = (TimelinePointersView)target;
                // The offset passed is the value minus the pointer width. For example, a value of
                // 200 and a pointer width of 24 give 176.
                TimelinePointersView.applyXOffset(pointersView, value - TimelinePointersView.pointerWidthOf(pointersView));
                return;
            }
        }
    }
}
