/*
 * Restarts caption processing. It pauses playback, seeks to zero, may clear captionEffects and
 * removes unselected effects. It then stops the timeline manager and restarts it with the selected
 * language and the scaled effects. It requests transcription only when canShowCaptions allows it.
 */
package valdevio

import android.util.Log
import views.ViewFinder
import app.files.Logger2
import app.editor4.AppLogs

suspend fun restartCaptions(viewModel: CaptionsEditorViewModel, resetCaptions: Boolean) {
    Log.d("CaptionsProcessor", "Restart captions")
    val logger: Logger2 = AppLogs.logger
    viewModel.notifyPlayCaptions(false)
    viewModel.seekToCaption(0)
    if (resetCaptions) {
        viewModel.captionEffects = emptyList()
    }
    viewModel.removeUnselectedEffects()
    viewModel.captionsTimelineManager.stopProcessing()
    val processor = viewModel.captionsTimelineManager
    val scope = ViewFinder.viewModelScope(viewModel)
    // A missing language throws here, after the effects have already been cleared and processing
    // stopped. Those steps are not undone.
    val language = viewModel.selectedLanguageLiveData.getValue()
        ?: throw IllegalArgumentException("Required value was null.")
    processor.process(scope, language, viewModel.scaledEffects, 0)
    if (viewModel.canShowCaptions()) {
        val scope1 = ViewFinder.viewModelScope(viewModel)
        viewModel.captionsTimelineManager.requestTranscribe(scope1)
    }
}
