package app.captions6

import android.util.Log
import kotlinx.coroutines.delay

/** Requests the transcription stored at [location] and emits the matching state. */
suspend fun transcribeByLocation(obj : CaptionsProcessor, location: String) {
    // Counted before the request, so attempts includes the current try.
    obj.attempts += 1
    Log.d("CaptionsProcessor", "Transcribe by location = $location")
    obj.state.emit(TranscribeInProgressState.INSTANCE)
    when (val progress = obj.transcriber.transcribe(location)) {
        TranscribeNoInternetResult.INSTANCE ->
            obj.state.emit(TranscribeNoInternetState.INSTANCE)
        is TranscribeSuccessResult ->
            obj.state.emit(TranscribeSuccessState(progress.resultList))
        TranscribeNoContentResult.INSTANCE -> {
            Log.d("CaptionsProcessor", "No transcribed results by location = $location, attempt = ${obj.attempts}!")
            // Once the progress animation has ended or was stopped, nothing is emitted after the wait.
            delay(obj.requestTranscribe)
            emitRequestedIfAnimating(obj)
        }
        TranscribeNotFoundResult.INSTANCE -> {
            Log.w("CaptionsProcessor", "Server could not find transcribed result by location. Restart!", null)
            obj.state.emit(TranscribeNotFoundState.INSTANCE)
        }
        is TranscribeFailureResult ->
            obj.state.emit(TranscribeFailedState.INSTANCE)
    }
}


private suspend fun emitRequestedIfAnimating(obj : CaptionsProcessor) {
    // ask again only while the progress animation is still running
    if (obj.animationJob?.isActive == true)
        obj.state.emit(TranscribeRequestedState(true))
}
