package app.zenteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The stop job VolumeConfirmListener starts with a voice recording: a recording runs at most to the
 * end of the video, so once the time left after its start (timelineIndex) has passed, a recording
 * still running is stopped as the record button stops it (VolumeConfirmListener.onRecordingState).
 */
class ScheduleStopContinuation(
    private val viewModel: ZenteToViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(viewModel.durationMs - viewModel.timelineIndex)
        withContext(Dispatchers.Main) {
            if (viewModel.recordingStateEvents.value == MusicAction.START_VOICE_RECORDING) {
                viewModel.stopVoiceRecording()
            }
        }
    }
}
