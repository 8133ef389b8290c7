/*
 * Defers one of several view updates until a view's next layout pass has run. mode picks the
 * update and decides how the untyped target and payload are cast; a pair that does not match its
 * mode fails with ClassCastException when the layout fires. The second constructor fixes mode 11
 * for a ViewTransition on a view. Modes 3 and 9, and modes 4 and 10, run the same steps on
 * TimelineVideoContainerV2View and TimelineVideoContainerView respectively.
 */
package app.camera3;

import android.util.Range;
import android.view.View;

import app.camera.timeline.TimelineMode;
import app.editor.binding.EditorScreenBinding;
import app.ui.binding.CameraBinding;
import modes.CaptureMode;

import com.fenriro.sdk.cameraui.ui.widget.TimeLineRecorderView;
import com.fenriro.sdk.pe.editor.TextEffectView;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineVideoContainerV2View;
import com.fenriro.sdk.veui.ui.widget.ThumbnailsView;
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView;

import editor2.AdjustTrackData;
import app.editor3.TimelineActionCallbackV2;
import app.editor3.TimelineScrollController;
import collections.ListUtils;
import common.AudioSourceParser;
import app.effects.parcel.TextEffectData;
import timeline.TimelineCallback;
import timeline.TimelinePointersView;
import timeline.TimelineZoomListener;
import transitions.ViewTransition;
import app.editor4.EffectUtils;

import java.util.List;
import java.util.Set;

public final class DeferredLayoutAction implements View.OnLayoutChangeListener {
    // Selects the action run on the next layout pass; 11 runs the ViewTransition one
    public final int mode;
    public final Object target;
    public final Object payload;

    public DeferredLayoutAction(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Stores the transition as payload and the view as target, which the default branch reads
     * back.
     */
    public DeferredLayoutAction(ViewTransition transition, View view) {
        this.mode = 11;
        this.payload = transition;
        this.target = view;
    }

    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        // Modes 0 to 10 unregister this listener first, so each runs once. Any other mode stays
        // registered until it runs on a visible view.
        switch (mode){

            case 0:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                v.removeOnLayoutChangeListener(this);
                ((CameraBinding) target).overlay.setCaptureMode((CaptureMode) payload);
                return;
            }

            case 1:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                v.removeOnLayoutChangeListener(this);
                TimeLineRecorderView view = (TimeLineRecorderView) target;
                TimelineMode timelineMode = (TimelineMode) payload;
                // c runs only when w already holds a mode and the view has children; the new mode
                // is stored in w either way.
                if (view.w != null && view.getChildCount() > 0) {
                    TimeLineRecorderView.c(view);
                }
                view.w = timelineMode;
                double scaledWidth = TimeLineRecorderView.b(view) * 1000;
                // The int cast applies before the halving, so the division is integer: if b
                // returns 2.5017, scaledWidth is 2501.7 and B of 3000 gives C = 2501 / 2 = 1250,
                // while B of 2000 stays as C.
                view.C = view.B > scaledWidth ? (int) scaledWidth / 2 : view.B;
                return;
            }

            case 2:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                v.removeOnLayoutChangeListener(this);
                TextEffectView textEffectView = (TextEffectView) target;
                Set<TextEffectData> effects = (Set<TextEffectData>) payload;
                List<TextEffectData> effectList = ListUtils.toList(effects);
                // z is set before the viewport check, so the list is kept even when
                // getScreenViewport is null and nothing else runs.
                textEffectView.z = effectList;

                if (textEffectView.getScreenViewport() != null) {
                    TextEffectView.a(textEffectView, AudioSourceParser.getViews(textEffectView), effects);

                    // Iterates the original set rather than the copied list, in the set's own
                    // order.
                    for (TextEffectData entry : effects) {
                        TextEffectView.b(textEffectView, entry);
                    }

                    AudioSourceParser.getViews(textEffectView);
                    return;
                }
                return;
            }

            case 3:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                v.removeOnLayoutChangeListener(this);
                TimelineVideoContainerV2View containerView = (TimelineVideoContainerV2View) target;
                com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta resultMeta = (com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta) payload;
                // the duration is divided down to whole units before the conversion to double
                double newFitScale = (double) containerView.V / (resultMeta.durationScreenScaleMicroSec / 1000L);
                // Example: V of 1000 and a duration of 2,500,999 µs give 1000 / 2500 = 0.4. The
                // old F is read before it is overwritten; 0 there means E simply takes the new
                // value.
                double previousFitScale = containerView.F;
                containerView.F = newFitScale;
                if (previousFitScale == 0) {
                    containerView.E = newFitScale;
                } else {
                    // E is rescaled by the ratio of new to old F, keeping E / F fixed: F going
                    // from 0.4 to 0.2 with E at 0.8 gives E = 0.2 / 0.4 × 0.8 = 0.4, still twice
                    // F.
                    containerView.E = newFitScale / previousFitScale * containerView.E;
                }
                containerView.H = containerView.E;
                containerView.G = false;
                TimelineActionCallbackV2 timelineActionCallbackV2 = containerView.getActionCallback();
                // A callback that is not a TimelineScrollController throws ClassCastException; a
                // null callback is skipped but f still runs.
                if (timelineActionCallbackV2 != null) {
                    ((TimelineScrollController) timelineActionCallbackV2).applyZoom(containerView.E);
                }
                containerView.f();
                return;
            }

            case 4:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                v.removeOnLayoutChangeListener(this);
                TimelinePointersView pointersView = (TimelinePointersView) target;
                TimelineVideoContainerV2View containerView = (TimelineVideoContainerV2View) payload;
                pointersView.setY(((float) containerView.getHeight() - containerView.I) / 2);
                return;
            }

            case 5:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                // The seek to the track's startPosition waits until this layout pass.
                v.removeOnLayoutChangeListener(this);
                ((EditorScreenBinding) target).player.seekTo(((AdjustTrackData) payload).startPosition);
                return;
            }

            case 6:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                v.removeOnLayoutChangeListener(this);
                ThumbnailsView thumbnailsView = (ThumbnailsView) target;
                List bitmaps = (List) payload;
                // Replaces B with the payload list as is and redraws.
                thumbnailsView.B = bitmaps;
                thumbnailsView.invalidate();
                return;
            }

            case 7:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                v.removeOnLayoutChangeListener(this);
                ThumbnailsView thumbnailsView = (ThumbnailsView) target;
                com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta resultMeta = (com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta) payload;
                thumbnailsView.D.clear();
                int thumbCount = 0;
                // D is rebuilt from scratch, keyed by the running count minus one, so each key is
                // the last index of a range: ranges with d of 3 and 5 give keys 2 and 7, each
                // holding that range's f. An empty list leaves D empty.
                for (com.fenriro.sdk.ve.thumbs.SingleVideoRangeThumbsMeta thumbMeta : (List<com.fenriro.sdk.ve.thumbs.SingleVideoRangeThumbsMeta>) resultMeta.videoRangesThumbsMeta) {
                    thumbCount += thumbMeta.d;
                    thumbnailsView.D.put(thumbCount - 1, thumbMeta.f);
                }
                thumbnailsView.invalidate();
                return;
            }

            case 8:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                v.removeOnLayoutChangeListener(this);
                MediaTrimmerView trimmerView = (MediaTrimmerView) target;
                Range range = (Range) payload;
                // Lower and upper bounds are scaled by U, e.g. range 0.25 to 0.75 with U of 400
                // gives J = 100 and K = 300; bounds that are not Numbers throw ClassCastException.
                trimmerView.J = ((Number) range.getLower()).floatValue() * trimmerView.U;
                trimmerView.K = ((Number) range.getUpper()).floatValue() * trimmerView.U;
                trimmerView.b(false);
                trimmerView.invalidate();
                return;
            }

            case 9:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                v.removeOnLayoutChangeListener(this);
                TimelineVideoContainerView containerView = (TimelineVideoContainerView) target;
                com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta resultMeta = (com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta) payload;
                // the duration is divided down to whole units before the conversion to double
                double newFitScale = (double) containerView.V / (resultMeta.durationScreenScaleMicroSec / 1000L);
                // Same rescale as mode 3; here the callback must be a TimelineZoomListener, and e
                // runs whether or not a callback is present.
                double previousFitScale = containerView.F;
                containerView.F = newFitScale;
                if (previousFitScale == 0) {
                    containerView.E = newFitScale;
                } else {
                    containerView.E = newFitScale / previousFitScale * containerView.E;
                }
                containerView.H = containerView.E;
                containerView.G = false;

                TimelineCallback timelineCallback = containerView.getActionCallback();
                if (timelineCallback != null) {
                    ((TimelineZoomListener) timelineCallback).zoomBy(containerView.E);
                }
                containerView.e();
                return;
            }

            case 10:
            {
                EffectUtils.checkParameterNotNull(v, "view");
                v.removeOnLayoutChangeListener(this);
                TimelinePointersView pointersView = (TimelinePointersView) target;
                TimelineVideoContainerView containerView = (TimelineVideoContainerView) payload;
                // Same placement as mode 4, against the older container view.
                pointersView.setY(((float) containerView.getHeight() - containerView.I) / 2);
                return;
            }

            default:
            {
                View view = (View) target;
                // Visibility is read from target but the listener is removed from v, the view
                // whose layout fired; the two match only when the listener was added to target.
                if (view.getVisibility() == View.VISIBLE) {
                    v.removeOnLayoutChangeListener(this);
                    ((ViewTransition) payload).animateIn(view);
                }
            }

        }
    }
}
