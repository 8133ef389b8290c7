package app.captions5

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RestartCaptionsCoroutine(
    private val captionsProcessor: CaptionsProcessor,
    private val resetOriginals: Boolean
) : suspend (CoroutineScope) -> Unit {
    constructor(captionsProcessor: CaptionsProcessor, resetOriginals: Boolean, completion: Continuation<*>?) :
        this(captionsProcessor, resetOriginals)

    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("CaptionsVM", "Restart captions")
        captionsProcessor.setPlaying(false)
        captionsProcessor.seekToCaption(0)
        if (resetOriginals) {
            // Originals are cleared only on request; otherwise they stay available for a later
            // reset.
            captionsProcessor.originals = emptyList()
        }
        // The captions made before leave the timeline; the new ones take the track after the
        // effects that stay (startCaptions).
        val effectsManager = captionsProcessor.captionsEditor.repository
        effectsManager.removeEffects(effectsManager.getCaptions())
        captionsProcessor.setPreviewEnabled(false)
        // Waits for any pending run to stop before a new run starts.
        captionsProcessor.timelineSource.stopProcessing()
        captionsProcessor.startCaptions()
    }
}
