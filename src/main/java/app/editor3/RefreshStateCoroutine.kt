package app.editor3

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Leaving the voice-over state (EditorActionHandler's back in that state): a recording still
 * running is dropped, its file deleted and its voice effect taken off the timeline.
 */
class RefreshStateCoroutine(
    private val viewModel: EditorViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val helper = viewModel.voiceRecorder
        val record = helper.recording ?: return
        Log.d("VEV2VM", "Drop voice recording $record")
        helper.resetRecording(true)
        val manager = viewModel.effectsManager
        manager.musicEffects.find { it.uuid == record.id }?.let { manager.removeEffect(it) }
    }
}
