/*
 * Packs several no-argument callbacks for the video trimmer fragment into one Function0, with the
 * branch fixed by classId at construction. Ids 0 and 4 run handleAction, where id 0 asks the host
 * activity to pop back to the current fragment and id 4 takes the back-out path. Ids 1, 2 and 5
 * read values from the fragment's arguments, id 3 returns the fragment's Koin scope, and id 6
 * builds a VolumeActionObserver from the view model's duration bounds. Any other id builds the
 * thumbs adapter. Each call reads the fragment's state at that moment, not at construction.
 */
package app.trimmer;

import android.content.Context;

import com.fenriro.sdk.ve.data.aspect.AspectSettings;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;

import app.media.ImageLoader;
import app.draft.FragmentCompanion;
import app.draft.TrackData;
import app.effects.ui.OneTimeEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class ControllerAction extends Lambda implements Function0 {
    /**
     * Chooses the branch in both invoke and handleAction.
     */
    public final int classId;
    public final VideoTrimmerFragment fragment;

    public ControllerAction(VideoTrimmerFragment videoTrimmerFragment, int i10) {
        super(0);
        this.classId = i10;
        this.fragment = videoTrimmerFragment;
    }

    /**
     * Id 0 calls popToCurrentFragment() only when a callback is set. Any other id consumes the pending event, stops
     * the volume change and clears the session. It disables the back callback before
     * onBackPressed, so the press goes past this fragment's own handler instead of re-entering it.
     */
    public final void handleAction() {
        int i10 = this.classId;
        VideoTrimmerFragment videoTrimmerFragment = this.fragment;
        switch (i10) {
            case 0:
                VideoCreationCallbacks videoCreationCallbacks = videoTrimmerFragment.actionCallback;
                if (videoCreationCallbacks != null) {
                    ((VideoCreationActivity) videoCreationCallbacks).popToCurrentFragment();
                }
                return;
            default:
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                // The last posted volume event, if any, is flagged consumed before the volume
                // change is stopped with true and the session is cleared.
                OneTimeEvent oneTimeEvent = (OneTimeEvent) videoTrimmerFragment.getViewModel().volumeActionState.getValue();
                if (oneTimeEvent != null) {
                    oneTimeEvent.consumed = true;
                }
                videoTrimmerFragment.getViewModel().stopVolumeChange(true);
                videoTrimmerFragment.getViewModel().clearSessionIfNeeded();
                videoTrimmerFragment.backPressedCallback.setEnabled(false);
                androidx.activity.ComponentActivity activity = videoTrimmerFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i10 = this.classId;
        VideoTrimmerFragment videoTrimmerFragment = this.fragment;
        switch (i10) {
            case 0:
                handleAction();
                return unit;
            case 1:
                // Yields null when the bundle has no such key.
                return (AspectSettings) videoTrimmerFragment.getArguments().getParcelable("EXTRA_ASPECT_SETTINGS");
            case 2:
                // A missing key counts as true.
                return videoTrimmerFragment.getArguments().getBoolean("ENABLE_RECORDING_WITHOUT_MASK", true);
            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(videoTrimmerFragment);
            case 4:
                handleAction();
                return unit;
            case 5:
                return (TrackData) videoTrimmerFragment.getArguments().getParcelable("EXTRA_TRACK_DATA");
            case 6:
                {
                    Context context = videoTrimmerFragment.getContext();
                    long end = videoTrimmerFragment.getViewModel().boundsRange.maxVideoDurationMs;
                    long start = videoTrimmerFragment.getViewModel().boundsRange.minVideoDurationMs;
                    // The maximum duration goes in the third argument and the minimum in the
                    // fourth, in the order the constructor takes them.
                    return new VolumeActionObserver(this.fragment, context, end, start);
                }
            // Every id from 7 upward builds the thumbs list's adapter.
            default:
                // The adapter gets the image loader resolved from the fragment's lazy holder, the
                // view model's range use case and a TrimmerActionHandler created with id 20.
                return new ThumbsAdapter((ImageLoader) videoTrimmerFragment.imageLoader.getValue(), videoTrimmerFragment.getViewModel().rangeUseCase, new TrimmerActionHandler(videoTrimmerFragment, 20));
        }
    }
}
