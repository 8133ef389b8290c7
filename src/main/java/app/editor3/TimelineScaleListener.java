/*
 * Turns pinch gestures into timeline zoom for one of two container types, picked by kind.
 * onScaleBegin marks the video timeline as scale-adjusted and tells the action callback that a
 * scale drag has started. onScale multiplies the gesture factor by the scale fixed at the last
 * gesture end, clamps the result to the container's zoom range and applies it. onScaleEnd stores
 * the reached scale as the new base and reports thumbnail parameters derived from the new size.
 * The three methods share baseScale, lastScale and currentScale, so each gesture's factor builds
 * on where the previous gesture ended.
 */
package app.editor3;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineVideoContainerV2View;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView;

import app.editor.model.ThumbParams;
import app.gesture.ScaleCallback;
import timeline.DragMode;
import timeline.TimelineActionCallback;
import timeline.TimelineZoomListener;
import app.editor4.EffectUtils;

/**
 * Pinch-zoom handler for a timeline container: {@code kind} 0 drives a
 * {@link TimelineContainerV2View}, any other value a {@link TimelineContainerView}.
 */
public final class TimelineScaleListener implements ScaleCallback {
    public final int kind;
    public final ConstraintLayout root;
    /**
     * Scale reached at the end of the previous gesture. Each gesture's factor multiplies this
     * value.
     */
    public float baseScale = 1f;
    /**
     * The factor last applied. onScale ignores changes of 0.005 or less from it.
     */
    public float lastScale = 1.0f;
    /**
     * The clamped scale last set on the view, copied into baseScale by onScaleEnd.
     */
    public float currentScale = 1.0f;

    public TimelineScaleListener(final ConstraintLayout root, int kind) {
        this.kind = kind;
        this.root = root;
    }

    @Override
    public final void onScaleBegin() {
        DragMode dragMode = DragMode.SCALE;
        switch (kind) {
            case 0:
                TimelineContainerV2View videoView = (TimelineContainerV2View) root;
                videoView.getBinding().timelineVideoView.setScaleAdjusted(true);
                TimelineActionCallbackV2 callback = videoView.getActionCallback();
                // Without a V2 action callback, only the scale-adjusted flag is set.
                if (callback == null) {
                    return;
                }
                ((TimelineActionHandler) callback).onTimelineActionStarted(dragMode, null);
                return;
            default:
                TimelineContainerView containerView = (TimelineContainerView) root;
                TimelineVideoContainerView timelineVideoView = containerView.getBinding().timelineVideoView;
                timelineVideoView.scaleAdjusted = true;
                TimelineActionCallback actionCallback = containerView.getActionCallback();
                if (actionCallback != null) {
                    // The older container signals the start by setting the drag mode rather than
                    // by a started event.
                    actionCallback.setDragMode(dragMode);
                }
                return;
        }
    }

    @Override
    public final void onScaleEnd() {
        switch (kind) {
            case 0:
                // The base is updated before the callback check, so the zoom level is kept even
                // when no callback is attached.
                baseScale = currentScale;
                TimelineVideoContainerV2View timelineVideoContainerV2View = ((TimelineContainerV2View) root).getBinding().timelineVideoView;
                TimelineCallback timelineCallback = timelineVideoContainerV2View.getActionCallback();
                if (timelineCallback == null) {
                    return;
                }
                // The third value is the visible width measured in thumbs, so a 1080 px viewport
                // with 120 px thumbs gives 9.0. The fourth value is the time scale relative to the
                // base time scale.
                ThumbParams thumbParams = new ThumbParams(timelineVideoContainerV2View.getThumbWidthPx(), timelineVideoContainerV2View.getThumbHeightPx(), (double) timelineVideoContainerV2View.getVisibleWidthPx() / timelineVideoContainerV2View.getThumbWidthPx(), timelineVideoContainerV2View.getTimeScale() / timelineVideoContainerV2View.getBaseTimeScale());
                TimelineScrollController scrollController = (TimelineScrollController) timelineCallback;
                scrollController.updateThumbnails(thumbParams);
                return;
            default:
                baseScale = currentScale;
                TimelineVideoContainerView timelineVideoContainerView = ((TimelineContainerView) root).getBinding().timelineVideoView;
                timeline.TimelineCallback callback = timelineVideoContainerView.getActionCallback();
                if (callback == null) {
                    return;
                }
                // The same four values come from the older view's fields. videoHeight fills the
                // first slot and also divides the viewport width, so a 720 px viewport with
                // videoHeight 90 gives 8.0, and scale / fitScale gives the zoom against the
                // fitting scale.
                ThumbParams thumbParams_ = new ThumbParams(timelineVideoContainerView.videoHeight, timelineVideoContainerView.timelineHeight, (double) timelineVideoContainerView.viewportWidth / timelineVideoContainerView.videoHeight, timelineVideoContainerView.scale / timelineVideoContainerView.fitScale);
                // The params go to the action callback of the zoom listener's view through
                // setListener, and nothing is sent when that callback is absent.
                TimelineActionCallback timelineActionCallback = ((TimelineZoomListener) callback).view.getActionCallback();
                if (timelineActionCallback == null) {
                    return;
                }
                timelineActionCallback.setListener(thumbParams_);
                return;
        }
    }

    @Override
    public final void onScale(float scaleFactor) {
        switch (kind) {
            case 0:
                // Filters jitter: with lastScale at 1.0, a factor of 1.004 is ignored and a factor
                // of 1.01 is applied.
                if (Math.abs(scaleFactor - lastScale) > 0.005) {
                    // With baseScale 2.0 and factor 1.5 the product is 3.0, which is then clamped
                    // into zoomRange. currentScale holds the clamped value.
                    currentScale = ((Number) EffectUtils.clampComparable(baseScale * scaleFactor, TimelineContainerV2View.zoomRange)).floatValue();
                    ((TimelineContainerV2View) root).getBinding().timelineVideoView.setScale(currentScale);
                    lastScale = scaleFactor;
                }
                return;
            default:
                if (Math.abs(scaleFactor - lastScale) > 0.005) {
                    // Same rule, clamped against the older container's zoomRange.
                    currentScale = ((Number) EffectUtils.clampComparable(baseScale * scaleFactor, TimelineContainerView.zoomRange)).floatValue();
                    ((TimelineContainerView) root).getBinding().timelineVideoView.setScale(currentScale);
                    lastScale = scaleFactor;
                }
                return;
        }
    }
}
