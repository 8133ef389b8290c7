/*
 * Observes a one-time exit event for CameraFragment and, for each consumed event, detaches the
 * fragment's view from the clear and exit events and empties the recording session stack. With
 * navigateBack set, it then deselects the effect, cancels the LUT effect on the config's
 * ioDispatcher, shows the default state and performs the activity's back press. Otherwise it
 * launches ResetEffectsContinuation in the view model's scope.
 */
package app.camera3;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import player.ConfigHolder;
import app.effects.ui.OneTimeEvent;
import kotlin.Unit;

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
        // Nothing runs for a null event or when consume() returns null.
        if (oneTimeEvent != null && (consume = oneTimeEvent.consume()) != null) {
            Unit unit = (Unit) consume;
            CameraFragment cameraFragment = this.fragment;
            // Removes this view's clear-event observers first, so later clear events reach none
            // of them.
            cameraFragment.getViewModel().recordingsCleared.removeObservers(cameraFragment.getViewLifecycleOwner());
            cameraFragment.getViewModel().exitEvent.removeObservers(cameraFragment.getViewLifecycleOwner());
            // The stack is emptied in both branches, before either navigating back or resetting.
            cameraFragment.getViewModel().recordingSession.stack.clear();
            if (this.navigateBack) {
                cameraFragment.getViewModel().effectHandler.selectEffect(null);
                CameraViewModel cameraViewModel = cameraFragment.getViewModel();
                CoroutineDispatcher dispatcher = ConfigHolder.config.ioDispatcher;
                BuildersKt.launch(ViewModelKt.getViewModelScope(cameraViewModel), dispatcher, CoroutineStart.DEFAULT, new ReleaseEffectsCoroutine(cameraViewModel, null));
                cameraFragment.getViewModel().showDefaultState();
                ComponentActivity activity = cameraFragment.getActivity();
                // getActivity() is null when the fragment is not attached; then the back press is
                // skipped, but the state changes above have already happened.
                if (activity != null) {
                    activity.onBackPressed();
                }
            } else {
                CameraViewModel cameraViewModel = cameraFragment.getViewModel();
                // The reset applies the effects through the handler's LiveData (setValue), so it
                // runs on the main dispatcher (the config's ioScope).
                CoroutineDispatcher dispatcher = ConfigHolder.config.ioScope;
                BuildersKt.launch(ViewModelKt.getViewModelScope(cameraViewModel), dispatcher, CoroutineStart.DEFAULT, new ResetEffectsContinuation(cameraViewModel, null));
            }
        }
    }
}
