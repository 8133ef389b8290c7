package app.captions5

import android.util.Log
import kotlinx.coroutines.CoroutineScope

private class RestartCaptionsCoroutine(
    private val captionsProcessor: CaptionsProcessor,
    private val resetOriginals: Boolean
) {
    suspend fun invoke(scope: CoroutineScope) {
        Log.d("CaptionsVM", "Restart captions")
        captionsProcessor.setProcessing(false)
        captionsProcessor.setProgress(0)
        if (resetOriginals) {
            // Originals are cleared only on request; otherwise they stay available for a later
            // reset.
            captionsProcessor.originals = emptyList()
        }
        val effects = captionsProcessor.effectsManager.collectEffects(true)
        // The track index is computed from the current effects before generation starts.
        val trackIndex = captionsProcessor.trackHelper.nextTrackIndex(effects)
        captionsProcessor.captionsEditor.setPreviewEnabled(false)
        // Waits for any pending response before a new run starts.
        captionsProcessor.captionsGenerator.awaitResponse()

        val captionsGenerator = captionsProcessor.captionsGenerator
        val processorScope = scopeOf(captionsProcessor)
        // Throws IllegalArgumentException if mediaData holds no value.
        val source = requireNotNull(captionsProcessor.mediaData.value)
        captionsGenerator.start(processorScope, source, captionsProcessor.trackHelper.currentParams(), trackIndex)
        captionsProcessor.captionsGenerator.observe(scopeOf(captionsProcessor))
    }
}
