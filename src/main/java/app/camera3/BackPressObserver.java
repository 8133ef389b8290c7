package app.camera3;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import companions.CameraCompanion;
import player.ConfigHolder;
import player.DispatcherConfig;
import app.effects.ui.OneTimeEvent;
import kotlin.Unit;
import kotlinx.coroutines.scheduling.c_2;
import launching.MathUtils;
import viewutils.ViewFinder;

/**
 * Acts on a clear event, either leaving the camera screen or only resetting effects.
 */
public final class BackPressObserver implements Observer {
    public final CameraFragment fragment;
    public final boolean navigateBack;

    public BackPressObserver(CameraFragment cameraFragment, boolean z) {
        this.fragment = cameraFragment;
        this.navigateBack = z;
    }

    @Override
    public final void onChanged(Object value) {
        OneTimeEvent oneTimeEvent = (OneTimeEvent) value;
        Object consume;
        // A null event, or one whose consume yields null, is ignored.
        if (oneTimeEvent != null && (consume = oneTimeEvent.consume()) != null) {
            Unit unit = (Unit) consume;
            CameraCompanion companion = CameraFragment.companion;
            CameraFragment cameraFragment = this.fragment;
            // Removes this view's clearEvent observers first, so later clear events reach none of
            // them.
            cameraFragment.getViewModel().clearEvent.removeObservers(cameraFragment.getViewLifecycleOwner());
            // Recorded videos are cleared in both branches.
            cameraFragment.getViewModel().recordedVideos.items.clear();
            if (this.navigateBack) {
                cameraFragment.getViewModel().updateEffect(null);
                CameraViewModel cameraViewModel = cameraFragment.getViewModel();
                DispatcherConfig dispatcherConfig = ConfigHolder.dispatchers;
                c_2 dispatcher = ConfigHolder.dispatchers.background;
                // Release runs on the background dispatcher and may still be running after reset
                // and the back press below.
                MathUtils.launch(ViewFinder.viewModelScope(cameraViewModel), dispatcher, 0, new ReleaseEffectsCoroutine(cameraViewModel, null), 2);
                cameraFragment.getViewModel().reset();
                ComponentActivity activity = cameraFragment.getActivity();
                // A fragment with no activity skips back navigation but is still reset.
                if (activity != null) {
                    activity.onBackPressed();
                }
            } else {
                CameraViewModel cameraViewModel = cameraFragment.getViewModel();
                DispatcherConfig dispatcherConfig = ConfigHolder.dispatchers;
                c_2 dispatcher = ConfigHolder.dispatchers.background;
                MathUtils.launch(ViewFinder.viewModelScope(cameraViewModel), dispatcher, 0, new ResetEffectsCoroutine(cameraViewModel, null), 2);
            }
        }
    }
}
