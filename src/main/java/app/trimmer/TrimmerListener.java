/*
 * Bridges trim and timeline UI callbacks to the fragment's VideoTrimmerViewModel, fetching it
 * through getViewModel() on each call. Clip actions change editor state or update and select
 * ranges, and several of them pause playback. Thumbnail settings trigger a reload only when
 * needUpdate holds. The stop action either starts the gallery flow or shows the clip-limit
 * message. The effect callbacks and several queries do nothing or return fixed values.
 */
package app.trimmer;

import android.content.Context;
import android.os.ParcelUuid;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;

import animation2.UiHelpersKt;
import app.camera2.VideoRecordRange;
import app.compat.TrimActionCallback;
import app.draft.FragmentCompanion;
import app.editor.model.ThumbParams;
import app.editor7.AspectRatios;
import app.effects4.TimelineEffect;
import effects.status.EffectsRenderer;
import effects3.TransitionData;
import timeline.DragMode;
import timeline.TimelineActionCallback;

public final class TrimmerListener implements TrimActionCallback, TimelineActionCallback {
    public final VideoTrimmerFragment fragment;

    public TrimmerListener(VideoTrimmerFragment videoTrimmerFragment) {
        this.fragment = videoTrimmerFragment;
    }

    @Override
    public void addEffect(TimelineEffect timelineEffect) {
    }

    @Override
    public boolean containsEffect(TimelineEffect timelineEffect) {
        return false;
    }

    @Override
    public TimelineEffect duplicateEffect(TimelineEffect timelineEffect) {
        return null;
    }

    /**
     * Switches the view model to a ThumbsState built from the chosen clip.
     */
    @Override
    public void selectClip(VideoRecordRange videoRecordRange) {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        VideoTrimmerViewModel viewModel = this.fragment.getViewModel();
        viewModel.changeState(new ThumbsState(videoRecordRange));
    }

    @Override
    public void setPlaybackEnabled(boolean z) {
    }

    @Override
    public void setTimeSmooth(long j, boolean z) {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        VideoTrimmerFragment videoTrimmerFragment = this.fragment;
        Object value = videoTrimmerFragment.getViewModel().editorStateLive.getValue();
        // Any editor state other than PreviewState, including null, makes this call do nothing.
        if (!(value instanceof PreviewState)) {
            value = null;
        }
        if (((PreviewState) value) != null) {
            VideoTrimmerViewModel viewModel = videoTrimmerFragment.getViewModel();
            EffectsRenderer playerWrapper = viewModel.player;
            if (playerWrapper != null) {
                // The position is narrowed to int for the player. With no player the seek is
                // skipped, but playback is still paused.
                playerWrapper.seekTo((int) j, true);
            }
            viewModel.pausePlayback();
        }
    }

    @Override
    public void selectEffect(TimelineEffect timelineEffect) {
    }

    @Override
    public void moveClip(VideoRecordRange videoRecordRange) {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        // Passes the moved clip to updateRange as given. No playback state is touched here.
        this.fragment.getViewModel().updateRange(videoRecordRange);
    }

    @Override
    public void removeClip(VideoRecordRange videoRecordRange) {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        VideoTrimmerViewModel viewModel = this.fragment.getViewModel();
        MutableLiveData selectedRangeState = viewModel.selectedRangeState;
        ParcelUuid uuid = videoRecordRange != null ? videoRecordRange.mediaId : null;
        VideoRecordRange selected = (VideoRecordRange) selectedRangeState.getValue();
        // picking the already selected clip clears the selection
        selectedRangeState.setValue(pe.p0_2.e(uuid, selected != null ? selected.mediaId : null) ? null : videoRecordRange);
        // After the selection changes, the range under the current playback position is selected,
        // using 0 when no position has been recorded.
        Long position = (Long) viewModel.playbackPositionState.getValue();
        viewModel.selectRangeAt((position == null ? Long.valueOf(0L) : position).longValue());
        viewModel.pausePlayback();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void seekTo(long j) {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        VideoTrimmerFragment videoTrimmerFragment = this.fragment;
        // Only stores the value in the view model's tolerance field. The player is not moved.
        videoTrimmerFragment.getViewModel().tolerance = j;
    }

    @Override
    public String formatTime(long j) {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        return com.bumptech.glide.c_2.q(this.fragment.getViewModel().rangeUseCase, j);
    }

    @Override
    public float getAspectRatio() {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        // The ratio comes only from AspectRatios.defaultAspectRatio(), whatever the view model
        // holds.
        this.fragment.getViewModel().getClass();
        return (float) AspectRatios.defaultAspectRatio().aspectRatio.getAspect();
    }

    @Override
    public long getCurrentTime() {
        return 0L;
    }

    @Override
    public long getDuration() {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        // Reports the configured maximum total duration, not the length of the current clips.
        return this.fragment.getViewModel().editorConfig.maxTotalVideoDurationMs;
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void stop() {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        Boolean bool = Boolean.TRUE;
        VideoTrimmerFragment videoTrimmerFragment = this.fragment;
        // Only a durationState of exactly TRUE continues. FALSE or null falls through to the limit
        // message.
        if (pe.p0_2.e(videoTrimmerFragment.getViewModel().durationState.getValue(), bool)) {
            videoTrimmerFragment.getViewModel().pausePlayback();
            // Without the media permissions, the activity's requestGalleryPermissions() is called instead, and only if a
            // callback is set.
            if (UiHelpersKt.hasAllPermissions(videoTrimmerFragment.requireActivity(), UiHelpersKt.mediaPermissions)) {
                // With permissions granted, the fragment opens the gallery, and playback has
                // already been paused above.
                videoTrimmerFragment.openGallery();
            } else {
                VideoCreationCallbacks videoCreationCallbacks = videoTrimmerFragment.actionCallback;
                // A set callback must be a VideoCreationActivity, because it is cast before
                // requestGalleryPermissions() is called.
                if (videoCreationCallbacks != null) {
                    ((VideoCreationActivity) videoCreationCallbacks).requestGalleryPermissions();
                }
            }
        } else {
            Context context = videoTrimmerFragment.getContext();
            // The message is filled with maxMediaSources from the config. With no context, the
            // snackbar shows an empty string.
            String string = context != null ? context.getString(R.string.err_trimmer_max_videos, Integer.valueOf(videoTrimmerFragment.getViewModel().editorConfig.maxMediaSources)) : null;
            if (string == null) {
                string = "";
            }
            ConstraintLayout constraintLayout = videoTrimmerFragment.getBinding().trimmerParentView;
            pe.p0_2.w(constraintLayout, "binding.trimmerParentView");
            UiHelpersKt.showSnackbarInGroup(constraintLayout, string);
        }
    }

    @Override
    public void setDragMode(DragMode dragMode) {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        VideoTrimmerViewModel viewModel = this.fragment.getViewModel();
        // Playback is paused and a short vibration marks the start of the drag.
        viewModel.pausePlayback();
        viewModel.thumbnailRepository.update(viewModel.editorConfig.trimmerActionVibrationDurationMs);
    }

    @Override
    public void setTrack(TransitionData transitionData) {
        // Unavailable transitions only show a snackbar. Available ones switch the view model to a
        // TransitionsState carrying the tapped data.
        if (transitionData.available) {
            FragmentCompanion companion = VideoTrimmerFragment.Companion;
            VideoTrimmerViewModel viewModel = this.fragment.getViewModel();
            viewModel.getClass();
            viewModel.changeState(new TransitionsState(transitionData));
        } else {
            FragmentCompanion companion2 = VideoTrimmerFragment.Companion;
            VideoTrimmerFragment videoTrimmerFragment = this.fragment;
            ConstraintLayout constraintLayout = videoTrimmerFragment.getBinding().trimmerParentView;
            pe.p0_2.w(constraintLayout, "binding.trimmerParentView");
            String string = videoTrimmerFragment.getString(R.string.err_transition_disabled, com.bumptech.glide.c_2.A(500L));
            pe.p0_2.w(string, "getString(\n             \u2026                        )");
            UiHelpersKt.showSnackbarInGroup(constraintLayout, string);
        }
    }

    @Override
    public void setListener(ThumbParams thumbParams) {
        FragmentCompanion companion = VideoTrimmerFragment.Companion;
        VideoTrimmerViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        double scale2 = thumbParams.scale;
        // The per-screen image count is scaled: 8 images at scale 1.5 gives 12.0.
        com.fenriro.sdk.ve.thumbs.ThumbsConfig thumbsConfig = new com.fenriro.sdk.ve.thumbs.ThumbsConfig(thumbParams.imageWidth, thumbParams.imageHeight, thumbParams.numImagesPerScreen * scale2, viewModel.editorConfig.trimmerTimelineOneScreenDurationMs, false);
        // needUpdate is true when the pe.p0_2.e test against thumbsSource fails or thumbsJob is
        // null. Only then are playbackSpeed and thumbsSource replaced and reloadThumbs() run,
        // after both values are stored.
        boolean needUpdate = !pe.p0_2.e(thumbsConfig, viewModel.thumbsSource) || viewModel.thumbsJob == null;
        if (!needUpdate) {
            thumbsConfig = null;
        }
        if (thumbsConfig != null) {
            viewModel.playbackSpeed = scale2;
            viewModel.thumbsSource = thumbsConfig;
            viewModel.reloadThumbs();
        }
    }
}
