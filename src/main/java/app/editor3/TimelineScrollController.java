/*
 * Timeline callback for TimelineContainerV2View that forwards pause, selection, transition and
 * seek requests to the editor view model, reached through the view's action callback. applyZoom
 * rescales the scroll position for a new ms-per-pixel value and reposts the duration labels.
 * updateThumbnails reloads thumbnails only when their config changes. The view-model calls do
 * nothing without an action callback; getAspectRatio then falls back to 1.25 and isPlayerPlaying
 * to false.
 */
package app.editor3;

import android.widget.LinearLayout;

import app.camera.ui.PipFragmentFactory;
import app.captions5.ThumbnailController;
import app.editor.binding.TimelineContainerV2Binding;
import app.editor.model.ThumbParams;
import app.editor7.AspectRatios;
import com.fenriro.sdk.ve.thumbs.ThumbsConfig;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import app.editor4.EffectUtils;

import java.util.List;

public final class TimelineScrollController implements TimelineCallback {

    /**
     * Fraction of the scroll shift cut off by the last applyZoom, added into the next one so
     * repeated zooms keep sub-pixel movement.
     */
    public double scrollRemainder;
    public final TimelineContainerV2View timeline;
    public final TimelineContainerV2Binding binding;

    public TimelineScrollController(TimelineContainerV2View timelineContainerV2View, TimelineContainerV2Binding binding) {
        this.timeline = timelineContainerV2View;
        this.binding = binding;
    }

    public final float getAspectRatio() {
        float aspectRatio;
        TimelineActionCallbackV2 actionCallback = timeline.getActionCallback();
        if (actionCallback != null) {
            // The callback is cast to TimelineActionHandler, so any other implementation throws
            // ClassCastException.
            TimelineActionHandler handler = (TimelineActionHandler) actionCallback;
            handler.fragment.getViewModel().aspectRatios.getClass();
            // The view model's aspectRatios is only touched through getClass. The value comes from
            // the static defaultAspectRatio.
            aspectRatio = (float) AspectRatios.defaultAspectRatio().aspectRatio.getAspect();
        } else {
            aspectRatio = 1.25f;
        }
        return aspectRatio;
    }

    public final void updateThumbnails(ThumbParams params) {
        TimelineActionCallbackV2 actionCallback = timeline.getActionCallback();
        if (actionCallback != null) {
            TimelineActionHandler handler = (TimelineActionHandler) actionCallback;
            EditorViewModel viewModel = handler.fragment.getViewModel();
            viewModel.getClass();
            List videoList = viewModel.getVideos();
            long longValue = ((Number) viewModel.playerStateHelper.positionFlow.getValue()).longValue();
            ThumbnailController thumbnails = viewModel.thumbnailController;
            thumbnails.getClass();
            ThumbsConfig thumbsConfig = new ThumbsConfig(params.imageWidth, params.imageHeight, params.numImagesPerScreen * params.scale, thumbnails.playlistSource.maxTotalVideoDurationMs, false);
            // The new config is dropped when it equals the current videoInfo and a loader already
            // exists. Thumbnails reload only on a changed config or a missing loader.
            if (!(!EffectUtils.areEqual(thumbsConfig, thumbnails.videoInfo) || thumbnails.thumbsLoader == null)) {
                thumbsConfig = null;
            }
            if (thumbsConfig != null) {
                // speedFactor and videoInfo are stored before updateThumbs runs with the current
                // player position.
                thumbnails.speedFactor = params.scale;
                thumbnails.videoInfo = thumbsConfig;
                thumbnails.updateThumbs(longValue, videoList);
            }
        }
    }

    public final void applyZoom(double zoom) {
        int i;
        TimelineContainerV2View timelineContainerV2View = timeline;
        // With a zero current ms-per-pixel the shift is skipped, which avoids dividing by zero.
        if (TimelineContainerV2View.timeMsPerPixelOf(timelineContainerV2View) != 0.0d) {
            double d = scrollRemainder;
            double d2 = (double) timelineContainerV2View.scrollX;
            double timeMsPerPixelOf = TimelineContainerV2View.timeMsPerPixelOf(timelineContainerV2View);
            // Shift = remainder + (new / old ms-per-pixel - 1) * scrollX, for example 0 + (20 / 10
            // - 1) * 300 = 300.
            double newScroll = d + (((zoom / timeMsPerPixelOf) - 1.0d) * d2);
            int i2 = (int) newScroll;
            // The int cast truncates toward zero and the fraction is kept, for example 12.7 gives
            // 12 now and 0.7 later.
            scrollRemainder = newScroll - ((double) i2);
            i = i2;
        } else {
            i = 0;
        }
        TimelineContainerV2View.setTimeMsPerPixelOf(timelineContainerV2View, zoom);
        TimelineContainerV2Binding timelineBinding = binding;
        long totalDuration = timelineBinding.timelineVideoView.getTotalDuration();
        double timeMsPerPixelOf2 = TimelineContainerV2View.timeMsPerPixelOf(timelineContainerV2View);
        LinearLayout linearLayout = timelineBinding.durationsLayout;
        // The labels are rebuilt later from the view's message queue, using the ms-per-pixel just
        // set.
        linearLayout.post(new TimelineLabelFiller(linearLayout, totalDuration, timelineContainerV2View, timeMsPerPixelOf2));
        timelineBinding.timeline.setTimeMsPerPixel(zoom);
        // The shift is applied after the new scale is in place, then the view redraws.
        timelineContainerV2View.scrollX += i;
        timelineContainerV2View.invalidate();
    }


    private EditorViewModel editorViewModel() {
        TimelineActionCallbackV2 actionCallback = timeline.getActionCallback();
        return actionCallback != null ? ((TimelineActionHandler) actionCallback).fragment.getViewModel() : null;
    }

    @Override
    public void pauseVideo() {
        EditorViewModel viewModel = editorViewModel();
        if (viewModel != null) {
            viewModel.pausePlayer();
        }
    }

    @Override
    public void onMediaSelected(app.camera2.VideoRecordRange range) {
        EditorViewModel viewModel = editorViewModel();
        if (viewModel != null) {
            viewModel.selectVideo(range);
        }
    }

    /** A long press selects the clip too, which opens its actions. */
    @Override
    public void onMediaClicked(app.camera2.VideoRecordRange range) {
        onMediaSelected(range);
    }

    @Override
    public void onTransitionClicked(effects3.TransitionData transition) {
        EditorViewModel viewModel = editorViewModel();
        if (viewModel != null) {
            EditorViewModel.loadCheckableEffects(viewModel, app.captions5.EditMenuType.TRANSITIONS, null, transition, 2);
        }
    }

    /** Seeks to [screens] visible widths of the timeline, one width being timelineWindowMs. */
    @Override
    public void scrollTo(float screens) {
        EditorViewModel viewModel = editorViewModel();
        if (viewModel != null) {
            // The long cast truncates, for example 1.3 * 3333 = 4332.9 seeks to 4332 ms.
            viewModel.seekToPosition((long) (screens * viewModel.getTimelineWindowMs()), false);
        }
    }

    public void onScroll(int dx) {
        // Scroll moves by the delta directly, leaving scrollRemainder untouched.
        timeline.scrollX += dx;
        timeline.invalidate();
    }

    public void onScrollEnd(int scrollX) {
        timeline.invalidate();
    }

    public boolean isPlayerPlaying() {
        EditorViewModel viewModel = editorViewModel();
        // False without a view model, or when the player state is anything other than Boolean
        // TRUE, including null.
        return viewModel != null && Boolean.TRUE.equals(viewModel.getPlayerState().getValue());
    }
}
