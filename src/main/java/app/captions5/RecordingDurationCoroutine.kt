package app.captions5

import android.util.Log
import androidx.lifecycle.LiveData
import app.editor3.EditorViewModelAction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Records the voice-over that [request] places on the timeline (EditorActionHandler's voice button):
 * the helper's recorder records for what is left of the video after the request's start,
 * [totalDurationMs] long in all, and when it reaches the end the recording stops as a tap on stop
 * does (the recording saved first), handing the player position to [onFinished].
 */
class RecordingDurationCoroutine(
    private val totalDurationMs: Long,
    private val request: TimelineRequest,
    private val helper: VoiceRecorderHelper,
    private val scope: CoroutineScope,
    private val playerPosition: LiveData<Long>,
    private val onFinished: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val remainingMs = totalDurationMs - request.startPositionMs
        Log.d("VoiceRecorderHelper", "record $remainingMs ms from ${request.startPositionMs}")
        val recorder = helper.recorder
        recorder.prepare { error -> Log.w("VoiceRecorderHelper", "Recording failed", error) }
        recorder.startRecording(remainingMs) {
            EditorViewModelAction.saveRecording(helper)
            helper.stopRecording(scope, playerPosition) { positionMs -> onFinished(positionMs) }
        }
    }
}
