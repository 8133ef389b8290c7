/*
 * Forwards seek bar gestures on a track row to the playback side, reached through the adapter's
 * actionCallback handler and its view model. Dragging seeks the player to the new position, and
 * the start and end of a touch emit events on the view model's trackEvents.
 */
package app.garnerex;

import android.widget.SeekBar;

import app.draft.FragmentCompanion;
import app.editor.model.ExoAudioPlayer;
import app.editor.model.PlaybackAction;
import app.editor4.EffectUtils;

public final class TrackSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TrackListAdapter viewModel;

    public TrackSeekBarListener(TrackListAdapter trackListAdapter) {
        this.viewModel = trackListAdapter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EffectUtils.checkParameterNotNull(seekBar, "seekBar");
        // Progress set from code also arrives here with fromUser false; skipping those keeps
        // playback updates from turning back into seeks.
        if (fromUser) {
            CategorySelectionHandler callback = this.viewModel.actionCallback;
            FragmentCompanion companion = GarneRexFragment2.companion;
            ExoAudioPlayer player = (ExoAudioPlayer) callback.handler.getViewModel().trackRepository;
            player.post(new PlaybackAction(1, progress, player));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        EffectUtils.checkParameterNotNull(seekBar, "seekBar");
        CategorySelectionHandler callback = this.viewModel.actionCallback;
        FragmentCompanion companion = GarneRexFragment2.companion;
        // Touch start emits ClearErrorEvent and touch end, below, emits ResetState, so each drag
        // is bracketed by that pair.
        callback.handler.getViewModel().trackEvents.tryEmit(ClearErrorEvent.INSTANCE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EffectUtils.checkParameterNotNull(seekBar, "seekBar");
        CategorySelectionHandler callback = this.viewModel.actionCallback;
        FragmentCompanion companion = GarneRexFragment2.companion;
        callback.handler.getViewModel().trackEvents.tryEmit(ResetState.INSTANCE);
    }
}
