/*
 * Turns camera-screen events into actions on one CameraFragment, and the kind fixed at
 * construction picks the single action an instance performs. invoke casts its argument for that
 * kind. It then either acts inline or hands off to handleClick, applyMediaResources or
 * applyMusicTrack. Each of those helpers switches on the same kind again, so a kind routed to a
 * helper lands in one of its cases or in its default. Every kind returns Unit except invoke's
 * default, which returns a Boolean. The kind-10 music pick passes a new kind-0 handler as its
 * result callback, so a chosen track comes back to fragment.onTrackDataSelected.
 */
package app.camera3;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.WindowInsets;

import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.core.ui.widget.TitledImageView;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import animation2.UiHelpersKt;
import app.camera.timeline.GalleryAdapter;
import app.camera.timeline.TimeLineMode;
import app.capture.RecordingAlertType;
import app.capture.VideoRecordingTimeline;
import app.draft.GalleryHost;
import app.draft.ScopeType;
import app.draft.TrackData;
import app.draft.VideoTrimmer;
import app.effects.ui.ContentEvent;
import app.effects.ui.OneTimeEvent;
import app.effects.ui.RequestUiEvent;
import app.media.BackgroundSource;
import app.media.CameraLaunchMode;
import app.media.FileBackgroundSource;
import app.media.ImageLoader;
import app.capture.CheckableGalleryResource;
import modes.CaptureMode;
import recording.CameraFacing;
import extras.LoadErrorHandler;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class CameraActionHandler extends Lambda implements Function1 {
    /**
     * Action selector. Values 0 to 20 have cases in invoke, and any other value, negative ones
     * included, reaches the view filter at the end of invoke.
     */
    public final int kind;
    public final CameraFragment fragment;

    public CameraActionHandler(CameraFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    // One class serves several fragment callbacks; kind selects which one runs.
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        CameraFragment cameraFragment = this.fragment;
        switch (kind) {
            case 0:
                // Kind 0 reaches applyMusicTrack's case 0, which hands the track to the fragment
                // as its selection. Kind 19 calls the same method but takes its overlay branch.
                applyMusicTrack((TrackData) obj);
                return Unit.INSTANCE;
            case 1:
                // Tab 0 is video and tab 1 photo. Any other number leaves null and throws below,
                // so callers may send only 0 or 1.
                CaptureMode captureMode = ((Number) obj).intValue() != 0 ? ((Number) obj).intValue() == 1 ? CaptureMode.PHOTO : null : CaptureMode.VIDEO;
                if (captureMode == null) {
                    throw new IllegalStateException("Unknown camera record mode!");
                }
                cameraFragment.getViewModel().getCameraMode().postValue(new OneTimeEvent(captureMode));
                return Unit.INSTANCE;
            // Kinds 2 through 13 are click listeners that share handleClick. The view argument is
            // cast but not used there. Kind 13 has no case of its own, so it runs handleClick's
            // default, the mask toggle.
            case 2:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 3:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 4:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 5:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 6:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 7:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 8:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 9:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 10:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 11:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 12:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 13:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 14:
                // The cast fails on anything but WindowInsets. The PiP params are rebuilt from the
                // current top system-window inset and the existing render size. For example, a 24
                // px status bar with a 1080x1920 render size yields ScreenSizeParams(24,
                // 1080x1920), so only the inset part follows the window.
                WindowInsets insets = (WindowInsets) obj;
                CameraViewModel viewModel9 = cameraFragment.getViewModel();
                ScreenSizeParams screenSizeParams = cameraFragment.getViewModel().getPipScreenParams();
                int systemWindowInsetTop = insets.getSystemWindowInsetTop();
                Size renderSize = screenSizeParams.renderSize;
                viewModel9.updatePipScreenParams(new ScreenSizeParams(systemWindowInsetTop, renderSize));
                return Unit.INSTANCE;
            case 15:
                BackgroundSource actionProvider = (BackgroundSource) obj;
                // Whether the new source's effect uses touches is stored on the fragment. A
                // file-backed source switches to the front camera before the gallery selection is
                // applied again.
                cameraFragment.pipSettingsPending = actionProvider.getEffectInfo().getUsesTouches();
                if (actionProvider instanceof FileBackgroundSource) {
                    cameraFragment.getViewModel().setCameraFacing(CameraFacing.FRONT);
                }
                CameraViewModel viewModel10 = cameraFragment.getViewModel();
                ImageLoader imageLoader = cameraFragment.getImageLoader();
                // The gallery item chosen for the background is applied again for the new
                // source; the load runs on the IO dispatcher inside the view model's scope.
                CheckableGalleryResource selectedResource = viewModel10.getSelectedResource();
                if (selectedResource != null) {
                    viewModel10.applyGalleryResource(selectedResource, imageLoader);
                }
                return Unit.INSTANCE;
            case 16:
                // Kind 16 fills the green-screen dialog list. Kind 20 takes applyMediaResources'
                // default and passes gallery picks to the host activity.
                applyMediaResources((List) obj);
                return Unit.INSTANCE;
            case 17:
                Boolean enabled = (Boolean) obj;
                CameraFragment.OnActionCallback actionCallback = cameraFragment.actionCallback;
                if (actionCallback != null) {
                    // A null Boolean fails on unboxing. A callback that is not a
                    // VideoCreationActivity fails on the cast. The activity's progress shows
                    // until the camera runs.
                    boolean booleanValue = enabled;
                    ((VideoCreationActivity) actionCallback).setProgressVisible(!booleanValue);
                }
                return Unit.INSTANCE;
            case 18:
                Integer color = (Integer) obj;
                View root = cameraFragment.getViewBinding().root;
                root.setBackgroundColor(color);
                return Unit.INSTANCE;
            case 19:
                applyMusicTrack((TrackData) obj);
                return Unit.INSTANCE;
            case 20:
                applyMediaResources((List) obj);
                return Unit.INSTANCE;
            default:
                // View filter: it returns false for the binding's surface, overlay and waitDialog
                // views and true for every other view. View does not override equals, so
                // Objects.equals compares identity and only those exact instances are excluded.
                View view = (View) obj;
                return Boolean.valueOf((Objects.equals(view, cameraFragment.getViewBinding().surface) || Objects.equals(view, cameraFragment.getViewBinding().overlay) || Objects.equals(view, cameraFragment.getViewBinding().waitDialog)) ? false : true);
        }
    }

    public final void handleClick(View view) {
        switch (this.kind) {
            case 2:
                this.fragment.goNext();
                return;
            case 3:
                this.fragment.onBackPressed();
                return;
            case 4:
                CameraFragment cameraFragment = this.fragment;
                // Without media permissions only the permission request starts. The gallery opens
                // in NORMAL mode only when the permissions are already held.
                if (UiHelpersKt.hasPermissions(cameraFragment.requireContext(), UiHelpersKt.MEDIA_PERMISSIONS)) {
                    cameraFragment.openGallery(CameraLaunchMode.NORMAL);
                } else {
                    cameraFragment.requestGalleryPermissions();
                }
                return;
            case 5:
                this.fragment.getViewModel().handleState(TimerNoneState.instance);
                return;
            case 6:
                this.fragment.openPipSettings();
                return;
            case 7:
                CameraViewModel viewModel = this.fragment.getViewModel();
                // An unset facing counts as FRONT, so the first tap with no value switches to
                // BACK. After that, each tap flips between the two.
                CameraFacing cameraFacing = (CameraFacing) viewModel.getCameraFacing().getValue();
                if (cameraFacing == null) {
                    cameraFacing = CameraFacing.FRONT;
                }
                viewModel.setCameraFacing(cameraFacing == CameraFacing.FRONT ? CameraFacing.BACK : CameraFacing.FRONT);
                return;
            case 8:
                CameraViewModel viewModel2 = this.fragment.getViewModel();
                // The flashlight button: a missing flash state counts as off, so the first tap turns it on.
                viewModel2.setFlashEnabled(!Boolean.TRUE.equals(viewModel2.getFlashEnabled().getValue()));
                return;
            case 9:
                CameraViewModel viewModel3 = this.fragment.getViewModel();
                // The premium-audio alert appears only when external music is supported and a
                // track is selected. It does not stop the mute toggle that follows.
                if (viewModel3.getConfig().supportsExternalMusic && viewModel3.getSelectedTrackData() != null) {
                    this.fragment.showAlertDialog(RecordingAlertType.PREMIUM_AUDIO_QUALITY);
                }
                CameraViewModel viewModel4 = this.fragment.getViewModel();
                // The microphone is muted when it is on, and turned on when it is muted.
                viewModel4.setMicMuted(!viewModel4.isMicMuted());
                return;
            case 10:
                TrackData currentTrack = this.fragment.getViewModel().getSelectedTrackData();
                CameraViewModel viewModel5 = this.fragment.getViewModel();
                Context context = this.fragment.requireContext();
                VideoRecordingTimeline videoRecordingTimeline = viewModel5.recordingSession;
                // Duration sent to the music picker: the recorded session length when it is
                // positive, otherwise the configured maximum. For example, with nothing recorded
                // yet (0 ms), the maximum total video duration is used.
                long duration = videoRecordingTimeline.getDuration() > 0 ? viewModel5.recordingSession.getDuration() : viewModel5.getConfig().maxRecordedTotalVideoDurationMs;
                Bundle createBundle = LoadErrorHandler.createBundle(ScopeType.ALL, currentTrack, viewModel5.getConfig().minRecordedTotalVideoDurationMs, duration, viewModel5.getSavedState());
                // The provider returns a RequestUiEvent, a ContentEvent or something else, and
                // only a RequestUiEvent leads to further work here.
                Object resolve = viewModel5.getMusicSourceProvider().createEvent(context, createBundle);
                if (resolve instanceof RequestUiEvent) {
                    CameraViewModel viewModel6 = this.fragment.getViewModel();
                    // The provider gets the fragment only through a WeakReference. Its result goes
                    // to a new kind-0 handler that forwards the track to onTrackDataSelected.
                    WeakReference weakReference = new WeakReference(this.fragment);
                    viewModel6.getMusicSourceProvider().handle(weakReference, ((RequestUiEvent) resolve).intent, new CameraActionHandler(this.fragment, 0));
                    return;
                } else if (resolve instanceof ContentEvent) {
                    // The provider handled the pick itself; nothing comes back to the camera.
                    return;
                } else {
                    // A null result is logged as a warning, while any other unrecognised result
                    // type is dropped without a log.
                    if (resolve == null) {
                        Log.w("CameraFragment", "handlePickMusicFromSource: unhandled state - null", null);
                        return;
                    }
                    return;
                }
            case 11:
                this.fragment.getViewModel().applyTrack(null);
                return;
            case 12:
                CameraViewModel viewModel7 = this.fragment.getViewModel();
                // The same all-false, all-zero OverlayViewsStates argument, with the same trailing
                // int, is built here for the color-effects toggle and in the default branch for
                // the mask toggle.
                viewModel7.handleState(new ToggleColorEffectsState(new OverlayViewsStates(false, false, false, false, false, 0, false, false, false, false, 0, false, false, false, false, false, false, false, 0, false, 4194303)));
                return;
            default:
                CameraViewModel viewModel8 = this.fragment.getViewModel();
                viewModel8.handleState(new ToggleMasks(new OverlayViewsStates(false, false, false, false, false, 0, false, false, false, false, 0, false, false, false, false, false, false, false, 0, false, 4194303)));
                return;
        }
    }

    public final void applyMediaResources(List list) {
        switch (this.kind) {
            case 16:
                GreenScreenDialog greenScreenDialog = this.fragment.getGreenScreenDialog();
                // Nothing happens when no dialog exists or it is not ready. Apart from the debug
                // log, the list is dropped, not kept for later.
                if (greenScreenDialog != null) {
                    String message = "setMediaResources count = " + list.size();
                    Log.d("GreenScreenDialog", message);
                    if (greenScreenDialog.isReady()) {
                        // A list of one item or fewer counts as empty, so size 1 shows the empty
                        // text and hides the effects view. Visibility 0 is VISIBLE, 4 INVISIBLE
                        // and 8 GONE, so the empty text keeps its layout space while the effects
                        // view gives it up.
                        boolean empty = list.size() <= 1;
                        View emptyTextView = greenScreenDialog.getBinding().greenScreenEmptyTextView;
                        emptyTextView.setVisibility(empty ? 0 : 4);
                        View effectsView = greenScreenDialog.getBinding().greenScreenEffectsView;
                        effectsView.setVisibility(!empty ? 0 : 8);
                        greenScreenDialog.getEffectsAdapter().submitList(list);
                        // scrollToChecked is a one-shot flag: it is cleared after the first ready
                        // list, so later lists skip invalidatePosition until the flag is set
                        // again.
                        if (greenScreenDialog.scrollToChecked) {
                            greenScreenDialog.invalidatePosition(list);
                            greenScreenDialog.scrollToChecked = false;
                        }
                    }
                }
                return;
            default:
                CameraFragment cameraFragment = this.fragment;
                GalleryHost galleryHost = cameraFragment.galleryResultHandler;
                // With no gallery host, the picked media are dropped. A null list becomes Kotlin's
                // EmptyList, so the host always receives a list together with the fragment's
                // stored galleryMode.
                if (galleryHost != null) {
                    CameraLaunchMode cameraMode = cameraFragment.galleryMode;
                    if (list == null) {
                        list = EmptyList.INSTANCE;
                    }
                    ((VideoCreationActivity) galleryHost).handlePickedMedia(cameraMode, list);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 0 reports the track as the fragment's selection. The default, kind 19, shows the track
     * on the overlay and prepares or resets the audio player. When the track differs from the
     * selected one, it also saves it, sets the mic mute and rebuilds the timeline mode.
     */
    public final void applyMusicTrack(TrackData trackData) {
        boolean trackChanged;
        switch (this.kind) {
            case 0:
                this.fragment.onTrackDataSelected(trackData);
                return;
            default:
                CameraOverlayView cameraOverlayView = this.fragment.getViewBinding().overlay;
                // A null track means no music: title and artist stay null, the delete control
                // hides and the player is reset.
                String title = trackData != null ? trackData.title : null;
                String artist = trackData != null ? trackData.artist : null;
                cameraOverlayView.setMusicTitle(title);
                String empty = "";
                // The music icon text is rewritten only while musicTitleEnabled is set.
                // updateMusicIcon() and the later steps run either way.
                if (cameraOverlayView.getMusicTitleEnabled()) {
                    if (title != null && artist != null) {
                        cameraOverlayView.getMusicIconView().setDescriptionGravity(8388611);
                        // Without a subtitle slot, the artist is folded into the title and then
                        // cleared. For example, title Song and artist Band give "Song - Band" with
                        // an empty subtitle, and an empty artist leaves the title as it is.
                        if (!cameraOverlayView.getMusicIconView().getSubtitleAvailable()) {
                            cameraOverlayView.setMusicTitle(title);
                            if (artist.length() > 0) {
                                cameraOverlayView.setMusicTitle(cameraOverlayView.getMusicTitle() + " - " + artist);
                            }
                            artist = "";
                        }
                    }
                    TitledImageView titledImageView = cameraOverlayView.getMusicIconView();
                    String description = cameraOverlayView.getMusicTitle();
                    if (description == null) {
                        description = cameraOverlayView.getContext().getString(R.string.control_description_music);
                    }
                    titledImageView.setDescription(description);
                    TitledImageView musicIconView = cameraOverlayView.getMusicIconView();
                    if (artist == null) {
                        artist = empty;
                    }
                    musicIconView.setSubtitle(artist);
                }
                cameraOverlayView.updateMusicIcon();
                boolean audioEnabled = false;
                cameraOverlayView.setTrackDeleteVisibility(trackData != null);
                CameraViewModel viewModel = this.fragment.getViewModel();
                VideoTrimmer videoTrimmer = viewModel.getAudioPlayer();
                if (trackData == null) {
                    videoTrimmer.reset(true);
                } else {
                    videoTrimmer.prepareTrack(trackData.localUri);
                }
                // Reselecting the track that is already selected stops here: it is not written
                // again, the mute state is kept and the timeline is left alone.
                if (Objects.equals(viewModel.getSelectedTrackData(), trackData)) {
                    trackChanged = false;
                } else {
                    viewModel.getTrackRepository().writeTrack(trackData);
                    // With a track the microphone is muted when the mute settings ask for it.
                    if (viewModel.getMicSettings().muteWithAudioTrack && trackData != null) {
                        audioEnabled = true;
                    }
                    // audioEnabled is the mute flag. Any change to no track, or to a track while
                    // muteWithAudioTrack is off, sets the microphone unmuted.
                    viewModel.setMicMuted(audioEnabled);
                    trackChanged = true;
                }
                if (trackChanged) {
                    // On a change, the timeline mode is rebuilt from the current maximum recording
                    // duration, stored on the fragment and handed to the overlay.
                    this.fragment.timeLineMode = new TimeLineMode(this.fragment.getViewModel().getMaxRecordingDuration());
                    CameraOverlayView cameraOverlayView2 = this.fragment.getViewBinding().overlay;
                    TimeLineMode timeLineMode = this.fragment.timeLineMode;
                    cameraOverlayView2.setTimeLineMode(timeLineMode);
                }
                return;
        }
    }
}
