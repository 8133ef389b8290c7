/*
 * Places text views over a duration timeline in the hands-free dialog, for one layout pass only.
 * Each kind removes itself on its first call and copies the timeline's hit rect into the dialog's
 * shared timelineHitRect, overwriting it. It then converts a time to an x position and clamps the
 * view, centred on that point, inside the rect. Kind 0 places the end text. Other kinds place the
 * label and fade the start and end texts by how close the label is.
 */
package app.camera3;

import android.graphics.Rect;
import android.view.View;

import com.fenriro.sdk.cameraui.ui.widget.VideoDurationTimeline;

import app.ui.binding.EditorBinding;
import app.editor4.EffectUtils;

public final class TimelineLayoutListener implements View.OnLayoutChangeListener {
    public final EditorBinding binding;
    public final long durationMs;
    public final HandsFreeDialog dialog;
    public final int kind;

    public TimelineLayoutListener(EditorBinding editorBinding, HandsFreeDialog handsFreeDialog, long durationMs, int kind) {
        this.kind = kind;
        this.binding = editorBinding;
        this.dialog = handsFreeDialog;
        this.durationMs = durationMs;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0: {
                EffectUtils.checkParameterNotNull(view, "view");
                // Removed at once, so later layout passes don't move the text again.
                view.removeOnLayoutChangeListener(this);
                this.binding.durationTimeline.getHitRect(this.dialog.timelineHitRect);
                View endText = this.binding.endText;
                float halfWidth = endText.getWidth() / 2.0F;
                VideoDurationTimeline videoDurationTimeline = this.binding.durationTimeline;
                // The time is max(minDuration, duration - minDuration): with a minimum of 3000 ms,
                // a duration of 5000 gives max(3000, 2000) = 3000, and 10000 gives 7000.
                float position = videoDurationTimeline.timeToX(Math.max(videoDurationTimeline.getMinDurationMs(), this.durationMs - videoDurationTimeline.getMinDurationMs()));
                Rect rect = this.dialog.timelineHitRect;
                float rectLeft = rect.left;
                // Subtracting halfWidth centres the text on the point, and the clamp keeps it
                // within left to right minus its width. For example, left 20, right 420, width 60
                // and position 400 give 390, clamped to 360.
                endText.setX(EffectUtils.clampFloat((rectLeft - halfWidth) + position, rectLeft, rect.right - (2 * halfWidth)));
                return;
            }
            default: {
                EffectUtils.checkParameterNotNull(view, "view");
                view.removeOnLayoutChangeListener(this);
                this.binding.durationTimeline.getHitRect(this.dialog.timelineHitRect);
                Rect rect = this.dialog.timelineHitRect;
                // A rect with no size ends the call without moving anything, and since the
                // listener is already removed it won't try again.
                if (rect.isEmpty()) {
                    return;
                }
                View label = this.binding.label;
                float halfWidth = label.getWidth() / 2.0F;
                VideoDurationTimeline videoDurationTimeline = this.binding.durationTimeline;
                // Unlike kind 0, there is no lower bound of minDuration on this time.
                float position = videoDurationTimeline.timeToX(this.durationMs - videoDurationTimeline.getMinDurationMs());
                float rectLeft = rect.left;
                float labelX = EffectUtils.clampFloat((rectLeft - halfWidth) + position, rectLeft, rect.right - (2 * halfWidth));
                label.setX(labelX);
                // Side texts fade out as the label comes close to them
                boolean labelVisible = label.getVisibility() == 0;
                View endText = this.binding.endText;
                endText.setAlpha(labelVisible ? (labelX - endText.getX() - endText.getWidth()) / endText.getWidth() : 1.0F);
                boolean labelShown = label.getVisibility() == 0;
                View startText = this.binding.startText;
                // The start text's alpha uses the gap from the label's right edge to the start
                // text's x, divided by the start text's width. A hidden label leaves both texts
                // fully opaque.
                startText.setAlpha(labelShown ? (startText.getX() - labelX - label.getWidth()) / startText.getWidth() : 1.0F);
                return;
            }
        }
    }
}
