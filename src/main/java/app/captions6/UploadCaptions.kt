/*
 * Prepares audio from the session directory and selected video ranges, then emits upload states. A
 * false result or a CaptionsNotInitializedException from preparation means failure. Otherwise it
 * emits in-progress, then takes a location from the per-language cache or uploads the
 * transcriber's previous audio. A successful location is cached under its language, so later calls
 * for that language skip the upload.
 */
package app.captions6

import android.util.Log

/** Prepares the audio file, uploads it (or reuses a cached location) and emits upload states. */
suspend fun uploadCaptions(obj: CaptionsProcessor) {
    val prepared = try {
        obj.transcriber.prepareAudio(obj.session.sessionDirectory, obj.selectedVideoRanges)
    } catch (e: CaptionsNotInitializedException) {
        Log.w("CaptionsProcessor", "Cannot prepare audio: video has no audio", null)
        false
    }
    if (!prepared) {
        Log.w("CaptionsProcessor", "Cannot upload captions: audio file is not prepared", null)
        obj.uploadState.emit(UploadFailureState.INSTANCE)
        return
    }

    Log.d("CaptionsProcessor", "Start uploading audio file")
    obj.uploadState.emit(UploadInProgressState.INSTANCE)

    val language = obj.selectedLanguage
    val cacheLocation = obj.locationCache[language]
    // A blank cached location counts as absent and leads to a new upload.
    val result = if (cacheLocation != null && cacheLocation.isNotBlank()) {
        Log.d("CaptionsProcessor", "Use cached location = $cacheLocation")
        UploadSuccessResult(cacheLocation)
    } else {
        val file = obj.transcriber.previousAudio
        val uploaded = if (file == null) {
            Log.w("CaptionsProcessor", "Cannot upload: file does not exist!", null)
            UploadPendingResult.EMPTY
        } else {
            obj.transcriber.api.uploadAudio(file, language, file.name)
        }
        Log.d("CaptionsProcessor","Audio file is uploaded. Received location = $uploaded")
        uploaded
    }

    // PENDING maps to the no-internet state, and EMPTY to plain failure; EMPTY is also what a
    // missing previous audio file produces.
    when (result) {
        UploadPendingResult.PENDING -> obj.uploadState.emit(UploadNoInternetFailureState.INSTANCE)
        UploadPendingResult.EMPTY -> obj.uploadState.emit(UploadFailureState.INSTANCE)
        is UploadSuccessResult -> {
            obj.locationCache.put(language, result.location)
            obj.uploadState.emit(UploadSuccessState(result.location))
        }
    }
}
