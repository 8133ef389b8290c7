package editor

import app.autocut2.TrackIdle
import app.autocut3.AutoCutNoneTransform
import app.autocut3.AutoCutTrackState
import kotlinx.coroutines.CoroutineScope

// The V1 editor overlay's Recommended Sounds panel (EditorOverlayView.discardRecommendedSound and its undo of an
// effects panel) reaches the view model through these names.

/**
 * The panel is discarded: no track is downloading any more, and every row is idle and unselected again. The
 * [continuation] of the launch is not used; the launch gives the scope.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun DiscardRecommendedSoundBlock(
    viewModel: editor2.EditorViewModel,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    viewModel.trackEvents.value = TrackIdle.INSTANCE
    viewModel.musicTracks.emit(
        viewModel.musicTracks.value.map { AutoCutTrackState(AutoCutNoneTransform.INSTANCE, false, it.autoCutTrack) }
    )
}

/**
 * What the overlay hands an effect to when it undoes an effects panel: kind 2 adds a removed timed effect back,
 * kind 1 records a mask taken off as canceled (EditorEventHandler's kinds).
 */
typealias EffectRestoreCallback = editor2.EditorEventHandler
