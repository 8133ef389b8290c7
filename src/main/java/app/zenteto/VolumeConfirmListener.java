/*
 * Handles the voice-recording button's callbacks for a ZenteToFragment. Turning recording on
 * pauses playback and runs a three-second countdown on the button. applyVolume checks that enough
 * of the timeline is left after the playhead and then starts recording there. Turning recording
 * off calls stopVoiceRecording directly. All the state read or changed lives in the fragment's
 * ZenteToViewModel; the listener keeps only the fragment.
 */
package app.zenteto;

import app.draft.FragmentCompanion;
import app.effects.ApplyingEffectInfo;
import app.effects.ErrorNotice;
import app.effects.ui.OneTimeEvent;
import app.support.ViewFinder;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import player.ConfigHolder;
import player.DispatcherConfig;
import tasks.MathUtils;
import ui.music.RecordingCallback;
import com.fenriro.sdk.veui.ui.widget.music.VoiceRecordingButton;

public final class VolumeConfirmListener implements RecordingCallback {
    public final ZenteToFragment fragment;

    public VolumeConfirmListener(ZenteToFragment zenteToFragment) {
        this.fragment = zenteToFragment;
    }

    @Override
    public final void applyVolume() {
        ZenteToFragment zenteToFragment = this.fragment;
        FragmentCompanion companion = ZenteToFragment.Companion;
        ZenteToViewModel viewModel = zenteToFragment.getViewModel();
        // The playhead position is read from indexLiveData, and null (nothing posted yet) counts
        // as 0. It is treated as milliseconds because it is subtracted from durationMs.
        Integer currentIndex = (Integer) viewModel.indexLiveData.getValue();
        if (currentIndex == null) {
            currentIndex = 0;
        }
        int intValue = currentIndex.intValue();
        // If too little time remains, an ErrorNotice event is posted and nothing starts. Example:
        // durationMs 10000, position 9500 and minVoiceRecordingMs 1000 give 500 < 1000, so the
        // error is posted.
        if (viewModel.durationMs - intValue < viewModel.editorConfig.minVoiceRecordingMs) {
            viewModel.errorLiveData.setValue(new OneTimeEvent(ErrorNotice.INSTANCE));
            return;
        }
        // The index is read a second time and stored as timelineIndex before recording starts,
        // with the same null-to-0 rule.
        Integer index = (Integer) viewModel.indexLiveData.getValue();
        if (index == null) {
            index = 0;
        }
        viewModel.timelineIndex = index.intValue();
        viewModel.startVoiceRecording(intValue);
        // Mute is set before playback is restarted at setPlayState below.
        viewModel.setMuted(true);
        DispatcherConfig dispatcherConfig = ConfigHolder.config;
        kotlinx.coroutines.CoroutineDispatcher ioDispatcher = ConfigHolder.config.ioDispatcher;
        // Runs ScheduleStopContinuation for this view model on the IO dispatcher, in the view
        // model's scope.
        MathUtils.launch(ViewFinder.viewModelScope(viewModel), ioDispatcher, 0, new ScheduleStopContinuation(viewModel, null), 2);
        viewModel.setPlayState(true, false);
        // Posts the start position with true, wrapped in a one-time event so observers handle it
        // once.
        viewModel.recordingResultLiveData.setValue(new OneTimeEvent(new ApplyingEffectInfo(intValue, true)));
    }

    /**
     * The record button was tapped. On, playback stops so the countdown starts from a still frame
     * (applyVolume starts the recording when it ends); off stops the recording.
     */
    @Override
    public final void onRecordingState(boolean recording) {
        ZenteToViewModel viewModel = this.fragment.getViewModel();
        if (recording) {
            viewModel.setPlayState(false, false);
            // The button's countdown (3, 2, 1); its end calls applyVolume.
            VoiceRecordingButton button = this.fragment.getBinding().timelineValdeVioVoiceRecordingBtn;
            // The countdown runs only when the button has a timer view. Without one, nothing
            // starts from here.
            if (button.timerAnimationView != null) {
                // Disabled so the button cannot be tapped again while the countdown runs.
                button.setEnabled(false);
                button.timerAnimationView.setVisibility(0);
                button.timerAnimationView.startAnimation(3000L);
            }
            return;
        }
        viewModel.stopVoiceRecording();
    }
}
