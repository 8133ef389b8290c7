/*
 * Listens to SeekBar changes for several screens at once: `kind` picks the screen and `target`
 * holds the object that branch casts to. The kinds are 0 PhotoEditorFragment, 1
 * EditVolumeBottomSheet, 2 SpeedBottomSheet, 3 VideoPreviewFragment, 4 EditVolumeDialog, and any
 * other value TimeLineEditorView. Most kinds follow one shape: pause or mark busy when touch
 * starts, push values while progress changes, then commit or resume when touch stops. The timeline
 * kind reaches through the view's action callback, a CallbackDispatcher, whose own kind chooses
 * between a BaseEditorFragment's player view model and an EditorOverlayView's editor listener. A
 * target that does not match its kind fails with ClassCastException on first use.
 */
package app.editor2;

import android.widget.SeekBar;

import app.compat.EditorOverlayCallback;
import app.compat.TimelineActionCallback;
import app.draft.FragmentCompanion;
import app.editor.TrimmerPlaybackState;
import app.editor3.BaseEditorFragment;
import app.editor3.EditVolumeBottomSheet;
import app.editor3.PreviewViewModel;
import app.editor3.SpeedBottomSheet;
import app.editor3.VideoPreviewFragment;
import app.gesture.CallbackDispatcher;
import app.zenteto.EditVolumeDialog;
import app.zenteto.VolumeListener;
import app.videoplayer.VideoPlayer;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;
import com.fenriro.sdk.veui.ui.widget.TimeLineEditorView;
import editor.ui.TextEditorBinding;
import editor2.EditorEventListener;
import editor2.EditorFragment;
import editor2.EditorViewModel;
import effects.status.EffectsRenderer;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    /**
     * Typed as Object and cast per kind in every callback, so kind and target must be chosen
     * together.
     */
    public final Object target;

    public SeekBarListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.kind) {
            case 0:
                PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment) this.target;

                PhotoEditorFragment.showAndStartPulse(photoEditorFragment);

                // Sends a non-final value (false) on every change, including programmatic ones;
                // the final value is sent with true from onStopTrackingTouch.
                photoEditorFragment.getViewModel().onIntensityChanged(i, false);
                break;
            case 1:
                EditVolumeBottomSheet volumeBottomSheet = (EditVolumeBottomSheet) this.target;

                volumeBottomSheet.updateValueText(i);
                VolumeListener volumeListener = volumeBottomSheet.listener;
                if (volumeListener != null) {
                    // The two listener calls are null-checked separately and run in this order:
                    // playback state first, then the seek with whether the track is video.
                    volumeListener.onPlaybackChanged(z);
                }

                VolumeListener volumeListener1 = volumeBottomSheet.listener;
                if (volumeListener1 != null) {
                    volumeListener1.onSeekChanged(i, volumeBottomSheet.isVideoTrack());
                }
                break;
            case 2:
                SpeedBottomSheet speedBottomSheet = (SpeedBottomSheet) this.target;

                speedBottomSheet.updateSpeedLabel(i);
                break;
            case 3:
                // Only user drags seek the preview, so a setProgress made by code does not cause a
                // seek.
                if (z) {
                    VideoPreviewFragment videoPreviewFragment = (VideoPreviewFragment) this.target;

                    PreviewViewModel previewViewModel = videoPreviewFragment.getViewModel();

                    // Progress is treated as a percent of duration, and the multiplication
                    // happens first. For example, a duration of 12345 and progress of 50 give
                    // 617250 / 100 = 6172.
                    int position = (int) ((long) previewViewModel.getTimelineManager().getDurationHelper().totalDuration * i / 100);
                    previewViewModel.seekTo(position);
                }
                break;
            case 4:
                EditVolumeDialog editVolumeDialog = (EditVolumeDialog) this.target;

                editVolumeDialog.getBinding22().percentText.setText(editVolumeDialog.M(R.string.number_percent, Integer.valueOf(i)));
                VolumeListener volumeListener2 = editVolumeDialog.callback;
                if (volumeListener2 != null) {
                    // Called on every change, including programmatic ones, always with true as the
                    // second argument.
                    volumeListener2.onSeekChanged(i, true);
                }
                break;
            default:
                if (z) {
                    TimeLineEditorView timeLineEditorView = (TimeLineEditorView) this.target;

                    double pixelsPerMillisecond = timeLineEditorView.pixelsPerMillisecond;
                    // A zero divisor would give Infinity, which the int cast turns into
                    // Integer.MAX_VALUE, so raw progress is used instead. Otherwise progress 500
                    // at 0.25 gives 2000.
                    if (pixelsPerMillisecond == 0.0) {
                        timeLineEditorView.progressPosition = i;
                    } else {
                        timeLineEditorView.progressPosition = (int) (i / pixelsPerMillisecond);
                    }
                    // Nothing is dispatched while the timeline view is not shown, though
                    // progressPosition is already updated.
                    if (timeLineEditorView.isShown()) {
                        TimelineActionCallback callback = timeLineEditorView.getActionCallback();
                        if (callback != null) {
                            int progressPos = timeLineEditorView.progressPosition;
                            CallbackDispatcher dispatcher = (CallbackDispatcher) callback;
                            int callbackKind = dispatcher.kind;
                            Object obj = dispatcher.source;
                            // Dispatcher kind 0 seeks through the base editor's player view model.
                            // Any other kind treats the source as an EditorOverlayView, seeks the
                            // player if one exists, and marks playback as USER_TRACKING_TIMELINE.
                            switch (callbackKind) {
                                case 0:
                                    BaseEditorFragment ve_baseEditorFragment2 = (BaseEditorFragment) obj;
                                    ve_baseEditorFragment2.getPlayerViewModel().seekTo(progressPos);
                                    break;
                                default:
                                    EditorOverlayCallback overlayCallback = ((EditorOverlayView) obj).getCallback();
                                    if (overlayCallback != null) {
                                        EditorEventListener editorEventListener = (EditorEventListener) overlayCallback;
                                        EditorFragment.Companion editorCompanion = EditorFragment.Companion;
                                        EditorFragment editorFragment2 = editorEventListener.editor;
                                        EditorViewModel y0 = editorFragment2.getViewModel();

                                        EffectsRenderer player = y0.player;
                                        if (player != null) {
                                            ((VideoPlayer) player).seekTo(progressPos, false);
                                        }
                                        y0.playbackStateLive.setValue(TrimmerPlaybackState.USER_TRACKING_TIMELINE);
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment) this.target;

                PhotoEditorFragment.showAndStartPulse(photoEditorFragment);
                // Raising this flag makes EditorActionHandler drop effect taps and tool selections
                // until onStopTrackingTouch clears it.
                photoEditorFragment.isEditingText = true;
                break;
            case 1:
            case 2:
                break;
            case 3:
                VideoPreviewFragment videoPreviewFragment = (VideoPreviewFragment) this.target;

                // Pauses the preview during the drag; onStopTrackingTouch decides whether to
                // resume.
                videoPreviewFragment.getViewModel().applyPlayState(false);
                break;
            case 4:
                EditVolumeDialog editVolumeDialog = (EditVolumeDialog) this.target;

                VolumeListener volumeListener = editVolumeDialog.callback;
                if (volumeListener != null) {
                    // The dialog's listener hears true when a drag starts and false when it stops.
                    volumeListener.onPlaybackChanged(true);
                }
                break;
            default:
                TimeLineEditorView timeLineEditorView = (TimeLineEditorView) this.target;

                if (timeLineEditorView.isShown()) {
                    TimelineActionCallback callback = timeLineEditorView.getActionCallback();
                    if (callback != null) {
                        CallbackDispatcher dispatcher = (CallbackDispatcher) callback;
                        int callbackKind = dispatcher.kind;
                        Object obj = dispatcher.source;
                        // Both dispatcher kinds pause: the base editor through
                        // applyPlayState(false), the overlay editor through pausePlayback.
                        switch (callbackKind) {
                            case 0:
                                BaseEditorFragment baseEditorFragment = (BaseEditorFragment) obj;
                                baseEditorFragment.getPlayerViewModel().applyPlayState(false);
                                break;
                            default:
                                EditorOverlayCallback overlayCallback = ((EditorOverlayView) obj).getCallback();
                                if (overlayCallback != null) {
                                    EditorEventListener editorEventListener = (EditorEventListener) overlayCallback;
                                    EditorFragment.Companion editorCompanion = EditorFragment.Companion;
                                    EditorFragment editorFragment2 = editorEventListener.editor;
                                    EditorViewModel y0 = editorFragment2.getViewModel();
                                    y0.pausePlayback();
                                }
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                PhotoEditorFragment photoEditorFragment = (PhotoEditorFragment) this.target;

                int num = PhotoEditorFragment.DEFAULT_ZERO;
                PhotoEditorViewModel i0 = photoEditorFragment.getViewModel();
                TextEditorBinding editorBinding = photoEditorFragment.binding;
                pe.p0_2.u(editorBinding);
                // Commits the bar's final progress with true before clearing isEditingText, so the
                // commit lands before effect taps are accepted again.
                i0.onIntensityChanged(editorBinding.effectIntensitySeekBar.getProgress(), true);
                photoEditorFragment.isEditingText = false;
                break;
            case 1:
            case 2:
                break;
            case 3:
                VideoPreviewFragment videoPreviewFragment = (VideoPreviewFragment) this.target;

                // applyPlayState(true) runs only when pe.p0_2.e(isPlaying value, TRUE) holds.
                if (pe.p0_2.e(videoPreviewFragment.getViewModel().isPlaying().getValue(), Boolean.TRUE)) {
                    videoPreviewFragment.getViewModel().applyPlayState(true);
                }
                break;
            case 4:
                EditVolumeDialog editVolumeDialog = (EditVolumeDialog) this.target;

                VolumeListener volumeListener3 = editVolumeDialog.callback;
                if (volumeListener3 != null) {
                    volumeListener3.onPlaybackChanged(false);
                }
                break;
            default:
                TimeLineEditorView timeLineEditorView = (TimeLineEditorView) this.target;

                if (timeLineEditorView.isShown()) {
                    TimelineActionCallback callback = timeLineEditorView.getActionCallback();
                    if (callback != null) {
                        CallbackDispatcher dispatcher = (CallbackDispatcher) callback;
                        // On release, dispatcher kind 0 does nothing. Any other kind calls
                        // pausePlayback again, so the overlay editor stays paused after a drag.
                        switch (dispatcher.kind) {
                            case 0:
                                break;
                            default:
                                EditorOverlayCallback overlayCallback = ((EditorOverlayView) dispatcher.source).getCallback();
                                if (overlayCallback != null) {
                                    EditorEventListener editorEventListener = (EditorEventListener) overlayCallback;
                                    EditorFragment.Companion editorCompanion = EditorFragment.Companion;
                                    EditorFragment editorFragment2 = editorEventListener.editor;
                                    EditorViewModel y0 = editorFragment2.getViewModel();
                                    y0.pausePlayback();
                                }
                                break;
                        }
                    }
                }
                break;
        }
    }
}
