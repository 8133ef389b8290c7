package app.editor3

import android.util.Log
import app.camera2.VideoRecordRange
import app.captions3.CaptionsStyle
import app.captions5.TimelineUtils
import app.draft.TrackData
import app.editor7.EditorSnapshot
import app.editor7.HistoryEntry
import app.effects4.TimelineEffect
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import kotlinx.coroutines.CoroutineScope

// The work the V2 editor screen (VideoEditorFragment) starts in its view model's scope, each a
// coroutine body for viewModelScope.launch (the continuation argument is the body's own, unused).

/**
 * Puts the picked [track] on the timeline at [positionMs]: in place of the selected music when
 * [replace] (on its row), else on the lowest free row. The step can be undone.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun AddTrackTask(
    continuation: Any?,
    viewModel: EditorViewModel,
    positionMs: Long,
    replace: Boolean,
    track: TrackData
): suspend CoroutineScope.() -> Unit = {
    val manager = viewModel.effectsManager
    val replaced = if (replace) viewModel.getSelectedEffect() as? EditorMusicEffect else null
    if (replaced != null) {
        manager.removeEffect(replaced)
    }
    val row = replaced?.timelineIndex
        ?: TimelineUtils.nextFreeTimelineIndex(ArrayList(manager.getEffectsWithAdditional()))
    val added = manager.addAudio(track, row, positionMs, replace)
    if (added == null) {
        Log.w("VEV2VM", "Cannot add track = $track at $positionMs")
        // The replaced music goes back, as no undo step brings it back.
        replaced?.let { manager.addEffects(listOf(it)) }
    } else {
        // Undo takes the new music out and puts the replaced one back; redo the other way round.
        val snapshot = EditorSnapshot(replaced, added, null, null, null, null, null, null, null, null, null, 0x1FC)
        viewModel.pushToUndo(HistoryEntry(snapshot, EditorViewModelAction(viewModel, 0), EditorViewModelAction(viewModel, 1)))
        // A new track goes on to the adjust-audio screen (the editor state's replace flag), as applyMusicEffect does.
        viewModel.setEditorState(EditAudioState(!replace, added, viewModel.musicMenuItems), false)
    }
}

/** Restyles every caption on the timeline with [params] (ValdeVio.applyToStickers). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ApplyCaptionsTask(
    continuation: Any?,
    viewModel: EditorViewModel,
    previewVisible: Boolean,
    params: CaptionsStyle
): suspend CoroutineScope.() -> Unit = {
    Log.d("VEV2VM", "Apply captions style = $params, preview = $previewVisible")
    viewModel.valdeVio.applyToStickers(ArrayList(viewModel.effectsManager.getCaptions()), params)
}

/**
 * The heavy part of restoring a session: the object effects (text, stickers, blur) from the saved
 * session and the sound waves of the music, next to the restored [effects].
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RestoreEffectsTask(
    continuation: Any?,
    viewModel: EditorViewModel,
    effects: List<TimelineEffect>
): suspend CoroutineScope.() -> Unit = {
    viewModel.effectsManager.prepareHeavyEffects(effects, viewModel.getVideoSize())
}

/**
 * Starts making captions for [videos]: a running pass is stopped, the audio is uploaded in the
 * session's captions language and its transcription requested (captions go on row 0).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CaptionsProcessingTask(
    continuation: Any?,
    viewModel: EditorViewModel,
    videos: List<VideoRecordRange>
): suspend CoroutineScope.() -> Unit = {
    val processor = viewModel.captionsProcessor
    processor.stopProcessing()
    processor.startUpload(this, viewModel.sessionStorage.getCaptionsLanguage(), videos, 0)
    processor.requestTranscribe(this)
}
