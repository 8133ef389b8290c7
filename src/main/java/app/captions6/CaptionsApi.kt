package app.captions6

import app.captions4.CaptionLanguage
import java.io.File

/**
 * The captions service: uploads an audio file for transcription and asks for the transcription at
 * the location the upload gave. CaptionsApiImpl talks to it through CaptionsApiService.
 */
interface CaptionsApi {

    suspend fun transcribe(location: String): CaptionsResult

    suspend fun uploadAudio(audio: File, language: CaptionLanguage, key: String): UploadResult
}
