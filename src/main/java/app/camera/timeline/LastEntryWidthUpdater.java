/*
 * Shifts the width in a timeline entry's LinearLayout params by the timeline's split width, and
 * runs as a one-argument Kotlin function. The mode fixed at construction sets the direction.
 * invoke casts its argument to LinearLayout.LayoutParams and passes it to updateLayoutParams.
 */
package app.camera.timeline;

import android.widget.LinearLayout;

import com.fenriro.sdk.cameraui.ui.widget.TimeLineRecorderView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LastEntryWidthUpdater extends Lambda implements Function1 {
    public final int mode;
    public final TimeLineRecorderView timeLineView;

    public LastEntryWidthUpdater(TimeLineRecorderView timeLineView, int mode) {
        super(1);
        this.mode = mode;
        this.timeLineView = timeLineView;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        // Both branches delegate in the same way, and updateLayoutParams reads the mode again.
        switch (mode) {
            case 0:
                updateLayoutParams((LinearLayout.LayoutParams) o);
                return unit;
            default:
                updateLayoutParams((LinearLayout.LayoutParams) o);
                return unit;
        }
    }

    // Mode 0 narrows the last entry by the split width, any other mode widens it.
    public final void updateLayoutParams(LinearLayout.LayoutParams params) {
        int mode = this.mode;
        TimeLineRecorderView timeLine = timeLineView;
        switch (mode) {
            case 0:
                // A null params object fails this check before any width is changed.
                Intrinsics.checkNotNullParameter(params, "$this$updateLastEntryLayoutParams");
                // With width 300 and splitWidth 8, mode 0 gives 292 and any other mode gives 308.
                params.width -= timeLine.splitWidth;
                return;
            default:
                Intrinsics.checkNotNullParameter(params, "$this$updateLastEntryLayoutParams");
                params.width += timeLine.splitWidth;
                return;
        }
    }
}
